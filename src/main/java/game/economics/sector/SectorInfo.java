/*
 * Holds a fixed table of economic sectors in a shared static map keyed by sector name. The static
 * block builds the table once, and each row carries factor exponents and kapital cost weights for
 * a low-tech and a high-tech extreme. Most lookups are static: they fetch a row by name and, for
 * exponents and the price of kapital, blend the two extremes linearly by a tech level clamped to
 * the range 5 to 250. Two sectors also carry a technology-driven productivity Parameter, whose
 * per-civilization level is created on first request and then cached. Helper methods translate
 * between sector names, output names, kapital names and one-letter abbreviations by scanning the
 * table.
 */
package game.economics.sector;

import game.economics.market.BasicPrices;
import game.interfaces.Civilization;
import game.interfaces.Technologies;
import game.libraries.output.Output;
import game.technology.Parameter;
import game.technology.ParameterLevel;

import java.util.HashMap;
import java.util.Iterator;

// All sectors in the economy are listed here.
// The "production" sector outputs manufactured goods.
public class SectorInfo
{
	// Tech activity name of a sector that has none.
	public static String NO_ACTIVITY = "";

	// The collection of all sectors in the economy.
	private static HashMap theSectors = new HashMap();


	// ******************** Factors in Production Function ********************

	private  String sectorName;
  /**
   * Name of the good the sector yields, such as "Food" for "farm"; getSectorNameFromOutputName
   * maps it back to the sector by a linear scan.
   */
  private  String sectorOutputName;

	/**
	 * Output multiplier returned by getAmountProducedX; "production" has 2.0 and every other
	 * sector in the table has 1.0.
	 */
	private  float yieldX;

	/**
	 * Technology weights are added only for "farm" and "production" through setupTechParameters;
	 * for the other sectors this stays a fresh Parameter with nothing added.
	 */
	private Parameter idealProductivity = new Parameter();
	/**
	 * Cache from Civilization to the ParameterLevel built from idealProductivity and that
	 * civilization's technologies, filled by setTechnologies.
	 */
	private HashMap productivityLevel = new HashMap();

	/**
	 * Labor, sites and kapital exponents used at tech level 5 or below; in each table row the
	 * three add up to 1.0, e.g. farm 0.45 + 0.4 + 0.15.
	 */
	private  float lowTechLaborExponent;
	private  float lowTechSitesExponent;
	private  float lowTechKapitalExponent;

	/**
	 * Exponents used at tech level 250 or above; these also sum to 1.0 per row, and because all
	 * three are blended linearly with the same weight, the interpolated exponents keep that sum.
	 */
	private  float highTechLaborExponent;
	private  float highTechSitesExponent;
	private  float highTechKapitalExponent;


	// ******************** Factors in Cost of Production ********************

	private  float lowTechCostF;
	/**
	 * Together with lowTechCostF, these are the weights of food, manufactured goods and services
	 * in one unit of kapital at low tech; each row's three weights sum to 1.0.
	 */
	private  float lowTechCostP;
	private  float lowTechCostS;

	/**
	 * High-tech counterparts of the cost weights, blended with the low-tech ones in
	 * getPriceOfKapital.
	 */
	private  float highTechCostF;
	private  float highTechCostP;
	private  float highTechCostS;

	/**
	 * Defaults to NO_ACTIVITY, and only "farm" and "production" get a name in the static block;
	 * NO_ACTIVITY is declared above the static block, so it already holds its value when these
	 * instances are built.
	 */
	private String techActivityName = NO_ACTIVITY;


	// Columns: name, output, yield, low-tech exponents (labor, site, kapital),
	// high-tech exponents (labor, site, kapital), low-tech cost of kapital (food, mfg goods, services),
	// high-tech cost of kapital (food, mfg goods, services)
	static
		{
		// The Farm
		SectorInfo tempSectorInfo = new SectorInfo("farm","Food",1.0f,0.45f,0.4f,0.15f,0.50f,0.30f,0.20f,0.30f,0.50f,0.20f,0.30f,0.50f,0.20f);
	  // Registers the sector under its name, so later lookups by "farm" return this instance; a
	  // repeated name would replace the earlier entry.
	  theSectors.put(tempSectorInfo.getSectorName(),tempSectorInfo);
	  tempSectorInfo.setTechActivityName("Food");
	  // Adds a "Farming" weight to idealProductivity, which gives this sector a tech-dependent
	  // productivity.
	  setupTechParameters(tempSectorInfo, "Farming");

	  // Resources
		tempSectorInfo = new SectorInfo("resources","Resources",1.0f,0.40f,0.35f,0.25f,0.40f,0.35f,0.25f,0.0f,0.9f,0.1f,0.0f,0.9f,0.1f);
	  theSectors.put(tempSectorInfo.getSectorName(),tempSectorInfo);

	  // The Mfgs sector
		tempSectorInfo = new SectorInfo("production","Manufactured Goods",2.0f,0.35f,0.45f,0.20f,0.35f,0.45f,0.20f,0.0f,0.9f,0.1f,0.0f,0.9f,0.1f);
	  theSectors.put(tempSectorInfo.getSectorName(),tempSectorInfo);
	  tempSectorInfo.setTechActivityName("Manufacturing");
	  setupTechParameters(tempSectorInfo, "Production");

	  // The "Services" sector
		// Uses only labor and kapital, no sites.
		tempSectorInfo = new SectorInfo("services","Services",1.0f,0.70f,0.0f,0.30f,0.70f,0.0f,0.30f,0.0f,0.8f,0.2f,0.0f,0.8f,0.2f);
	  // The sites exponent is 0 at both extremes, so getSitesExponent returns 0 for services at
	  // every tech level.
	  theSectors.put(tempSectorInfo.getSectorName(),tempSectorInfo);

		// Gold mines
		tempSectorInfo = new SectorInfo("gold mine","Gold",1.0f,0.40f,0.35f,0.25f,0.40f,0.35f,0.25f,0.0f,0.9f,0.1f,0.0f,0.9f,0.1f);
	  theSectors.put(tempSectorInfo.getSectorName(),tempSectorInfo);

	  // Tin mines
		tempSectorInfo = new SectorInfo("tin mine","Tin",1.0f,0.40f,0.35f,0.25f,0.40f,0.35f,0.25f,0.0f,0.9f,0.1f,0.0f,0.9f,0.1f);
	  theSectors.put(tempSectorInfo.getSectorName(),tempSectorInfo);

	  // salt mines
		tempSectorInfo = new SectorInfo("salt mine","Salt",1.0f,0.40f,0.35f,0.25f,0.40f,0.35f,0.25f,0.0f,0.9f,0.1f,0.0f,0.9f,0.1f);
	  theSectors.put(tempSectorInfo.getSectorName(),tempSectorInfo);

		// cloth manufacture
		tempSectorInfo = new SectorInfo("cloth","Cloth",1.0f,0.40f,0.35f,0.25f,0.40f,0.35f,0.25f,0.0f,0.9f,0.1f,0.0f,0.9f,0.1f);
	  theSectors.put(tempSectorInfo.getSectorName(),tempSectorInfo);


		}

public static Iterator getAllSectorNames()
{
	// Iteration follows HashMap hashing, not the order in which the static block inserted the
	// sectors.
	return theSectors.keySet().iterator();
}

public static Iterator getAllSectors()
{
	return theSectors.values().iterator();
}

// Constructor
	SectorInfo(String SectorName, String SectorOutputName, float YieldX, float LowTechLaborExponent,
						 float LowTechSitesExponent, float LowTechKapitalExponent, float HighTechLaborExponent,
						 float HighTechSitesExponent, float HighTechKapitalExponent, float LowTechCostF,
						 float LowTechCostP, float LowTechCostS, float HighTechCostF, float HighTechCostP,
						 float HighTechCostS
						 )
{
    this.sectorName = SectorName;
    this.sectorOutputName = SectorOutputName;

    this.yieldX = YieldX;

    this.lowTechLaborExponent= LowTechLaborExponent;
    this.lowTechSitesExponent = LowTechSitesExponent;
    this.lowTechKapitalExponent = LowTechKapitalExponent;

    this.highTechLaborExponent = HighTechLaborExponent;
    this.highTechSitesExponent = HighTechSitesExponent;
    this.highTechKapitalExponent = HighTechKapitalExponent;

		this.lowTechCostF = LowTechCostF;
		this.lowTechCostP = LowTechCostP;
		this.lowTechCostS = LowTechCostS;

		this.highTechCostF = HighTechCostF;
		this.highTechCostP = HighTechCostP;
		this.highTechCostS = HighTechCostS;
}

/**
 * Returns the fixed yieldX of the named sector, independent of any tech level.
 */
static float getAmountProducedX(String secName)
{
	SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);

	if (tempSectorInfo==null)
	Output.economics.println("ERROR SectorInfo: Sector not found in getAmountProducedX");

	return tempSectorInfo.yieldX;
}

public Parameter getIdealProductivity() {
  return idealProductivity;
}
public static Parameter getIdealProductivity(String secName) {
  SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
  if (tempSectorInfo==null) {
    Output.economics.println(
        "ERROR SectorInfo: Sector not found in getIdealProductivity");
    return null;
  }
  return tempSectorInfo.idealProductivity;
}
/**
 * Returns the cached productivity level for civ plus 5.1, building the cache entry on the first
 * call; for a null civ no entry can be created, so the result is 5.1.
 */
public float getIdealTechFactor(Civilization civ) {
  ParameterLevel result = (ParameterLevel)productivityLevel.get(civ);
  if (result == null) {
    setTechnologies(civ);
    result = (ParameterLevel)productivityLevel.get(civ);
  }
  if (result == null) return 5.1f;
  return result.getLevel() + 5.1f;
}

/**
 * Builds the kapital name by appending " kapital", so "farm" gives "farm kapital";
 * getSectorNameFromInfraName reverses this.
 */
static public String getInfraNameFromSectorName(String sectorName)
{
	return sectorName + " kapital";
}


/**
 * Blends the kapital exponent by tech level: at or below 5 it returns the low-tech value, at or
 * above 250 the high-tech value, and in between it interpolates linearly over the 245-unit span.
 * For "farm" (0.15 to 0.20) at level 127.5: 0.15 + 0.05 * 122.5 / 245 = 0.175.
 */
public static float getKapitalExponent(String secName, float techLevelA)
{
	SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);

	if (tempSectorInfo==null)
	Output.economics.println("ERROR SectorINfo: Sector \"" + secName + "\" not found in getKapitalExponent");

	float lowTechExp = tempSectorInfo.lowTechKapitalExponent;
	float highTechExp = tempSectorInfo.highTechKapitalExponent;

	if (techLevelA <= 5.0f)
	return lowTechExp;

	if (techLevelA >= 250.0f)
	return highTechExp;

	// Linear interpolation between the low-tech and high-tech values

	return lowTechExp + (highTechExp - lowTechExp)*(techLevelA - 5.0f)/245.0f;
}

/**
 * Uses the same clamped blend as getKapitalExponent, applied to labor; farm at level 127.5 gives
 * 0.45 + 0.05 * 0.5 = 0.475.
 */
static float getLaborExponent(String secName, float techLevelA)
{
	SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);

	if (tempSectorInfo==null)
	Output.economics.println("ERROR SectorInfo: Sector not found in getLaborExponent");

	float lowTechExp = tempSectorInfo.lowTechLaborExponent;
	float highTechExp = tempSectorInfo.highTechLaborExponent;

	if (techLevelA <= 5.0f)
	return lowTechExp;

	if (techLevelA >= 250.0f)
	return highTechExp;

	// Linear interpolation between the low-tech and high-tech values

	return lowTechExp + (highTechExp - lowTechExp)*(techLevelA - 5.0f)/245.0f;

}

/**
 * Counts the sectors in the shared static table, so every instance returns the same value.
 */
public int getNumberOfSectors()
{
	return theSectors.size();
}

/**
 * Prices one unit of kapital as the weighted sum of the food, manufactured goods and services
 * prices, once for each tech extreme, then blends the two results like the exponents. For "farm"
 * with prices 2, 1 and 1: 0.3*2 + 0.5*1 + 0.2*1 = 1.3 at both extremes, because its low and high
 * weights match.
 */
static float getPriceOfKapital(String secName, float techLevelA, BasicPrices prices)
{
	float foodPrice = prices.getFoodPrice();
	float prodPrice = prices.getMfgGoodsPrice();
	float servPrice = prices.getServicesPrice();

	SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);

	if (tempSectorInfo==null)
	Output.economics.println("ERROR SectorInfo: Sector not found in getPriceOfKapital");

	float lowTechPrice = tempSectorInfo.lowTechCostF*foodPrice+ tempSectorInfo.lowTechCostP*prodPrice
																												+ tempSectorInfo.lowTechCostS*servPrice;



	float highTechPrice = tempSectorInfo.highTechCostF*foodPrice
												+ tempSectorInfo.highTechCostP * prodPrice
												+ tempSectorInfo.highTechCostS * servPrice;


	if (techLevelA <= 5.0f)
	return lowTechPrice;

	if (techLevelA >= 250.0f)
	return highTechPrice;

	// Linear interpolation between the low-tech and high-tech prices

	return lowTechPrice + (highTechPrice - lowTechPrice)*(techLevelA - 5.0f)/245.0f;
}

public static SectorInfo getSectorInfo(String secName)
{
	SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
	if (tempSectorInfo==null)
	 {
	 	Output.economics.println("ERROR SectorInfo: Sector not found in getSectorInfo");
	 	return null;
	 }
 	else
	return tempSectorInfo;
}

public String getSectorName() { return sectorName;}


/////  Finds the first sector whose name starts with the given letter.
static public String getSectorNameFromAbbreviation(String character)
{
	// Scans in HashMap order and compares only the first letter, ignoring case; "s" matches both
	// "services" and "salt mine", and which one comes back depends on that order. With no match
	// the result is null.
	Iterator iter = getAllSectors();
	while(iter.hasNext())
	{
		SectorInfo tempSectorInfo = (SectorInfo)iter.next();

		String firstLetter = tempSectorInfo.getSectorName().substring(0,1);

		if (firstLetter.equalsIgnoreCase(character))
		return tempSectorInfo.sectorName;
	}

	return null;
}

public static String getSectorNameFromInfraName(String infraName)
{
	Iterator iter = getAllSectors();
	while(iter.hasNext())
	{
		SectorInfo tempSectorInfo = (SectorInfo)iter.next();

		// Rebuilds each sector's kapital name the same way getInfraNameFromSectorName does and
		// requires an exact, case-sensitive match; otherwise the result is null.
		if ((tempSectorInfo.sectorName + " kapital").equals(infraName))
			return tempSectorInfo.sectorName;
	}

	return null;
}
/**
 * Needs an exact match on the output name, e.g. "Manufactured Goods" gives "production"; returns
 * null when nothing matches.
 */
static public String getSectorNameFromOutputName(String outputName)
{
	Iterator iter = getAllSectors();
	while(iter.hasNext())
	{
		SectorInfo tempSectorInfo = (SectorInfo)iter.next();

		if (tempSectorInfo.sectorOutputName.equals(outputName))
		return tempSectorInfo.sectorName;
	}

	return null;
}

static public String getSectorOutputName(String secName)
{
	SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
	return tempSectorInfo.sectorOutputName;
}

/**
 * Same clamped blend, applied to the sites exponent; for "services" both ends are 0, so the result
 * is 0.
 */
static float getSitesExponent(String secName, float techLevelA)
{
	SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);

	if (tempSectorInfo==null)
	Output.economics.println("ERROR SectorInfo: Sector not found in getSitesExponent");

	float lowTechExp = tempSectorInfo.lowTechSitesExponent;
	float highTechExp = tempSectorInfo.highTechSitesExponent;

	if (techLevelA <= 5.0f)
	return lowTechExp;

	if (techLevelA >= 250.0f)
	return highTechExp;

	// Linear interpolation between the low-tech and high-tech values

	return lowTechExp + (highTechExp - lowTechExp)*(techLevelA - 5.0f)/245.0f;
}


public
String getTechActivityName() {
  return techActivityName;
}


/**
 * An unknown name is logged and answered with NO_ACTIVITY, the same value a known sector without
 * an activity returns.
 */
public static
String getTechActivityName(String secName) {
  SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
  if (tempSectorInfo==null) {
    Output.economics.println(
        "ERROR SectorInfo: Sector not found in getTechActivityName");
    return NO_ACTIVITY;
  }
  return tempSectorInfo.techActivityName;
}


/**
 * Writes an error line whenever the name is not in the table, so every false result is also
 * logged.
 */
public static boolean isSectorNameValid(String secName)
{
	SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
	if (tempSectorInfo==null)
	 {
	 Output.economics.println("ERROR: Sector name Invalid: " + secName);
	 return false;
	 }
 	else
	return true;
}

public static void printAllSectorNames()
{
	Iterator iter = getAllSectors();
	while(iter.hasNext())
	{
		SectorInfo tempSectorInfo = (SectorInfo)iter.next();

		Output.economics.print("\"" + tempSectorInfo.getSectorName() + "\"  ");
	}

	Output.economics.println(" ");
}

public void setTechActivityName(String name) {
  techActivityName = name;
}


/**
 * Creates a civilization's ParameterLevel at most once; an existing entry is kept, and a null civ
 * adds nothing.
 */
void setTechnologies(Civilization civ) {
  if (productivityLevel.containsKey(civ)) return;
  if (civ != null) {
    Technologies technologies = civ.getTechnologies();
    productivityLevel.put(civ, new ParameterLevel(idealProductivity, technologies));
  }
}


/**
 * Adds one technology weight with name techName and add 1.0 to the sector's idealProductivity; it
 * is called only from the static block.
 */
private static
void setupTechParameters(SectorInfo sectorInfo, String techName) {
  Parameter.TechnologyWeights w = new Parameter.TechnologyWeights();
  w.name = techName;
  w.add = 1.0f;
  sectorInfo.idealProductivity.addTechnology(w);
}
}
