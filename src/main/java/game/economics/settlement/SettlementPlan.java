package game.economics.settlement;

import game.economics.market.GoodsInfo;
import game.economics.market.Marketplace;
import game.economics.orders.GovtEconOrdersInfo;
import game.economics.sector.EconomicSector;
import game.economics.sector.SectorInfo;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.output.Output;

import java.util.Iterator;

/**
 * SettlementPlan contains the assignment of labor and kapital for a
 * particular settlement.  The goal is to determine the best assignment that
 * will maximize the utility for the settlement.  The settlement is initially
 * given some value for labor and some value for kapital.  Both of these need
 * to be assigned in an efficient, reasonable way.
 *
 * First, the farm sector receives the labor needed to feed the population,
 * along with a proportional share of kapital.
 *
 * Next, allocate labor to each sector of the economy so that it receives
 * a minimum of labor.  Sectors producing special goods
 * receive 10 times less labor than the other sectors.  Each sector receives
 * kapital as well.
 *
 * Finally, distribute the remaining labor and kapital in cycles according
 * to the marginal utility of each sector.
 */
public class SettlementPlan {
	
	private SectorList sectorList = new SectorList();//contains list of all sectors
	
	private Square square;
	
	/**
	 * pop keeps the starting labor. labor itself is used up as it is assigned, while pop stays
	 * fixed as the divisor for per-person figures.
	 */
	protected float pop = 0;//pop is equal to labor 
	
    //labor and kapital for the settlement
	protected float labor = 0;
	protected float kapital = 0;
	
	protected Civilization civ;
	
	
	/**
	 * SettlementPlan allocates labor and kapital as efficiently as possible
	 * 
	 * @param _square
	 * @param _labor
	 * @param _kapital
	 * @param _civ
	 */
	public SettlementPlan(
			Square _square,
			float _labor, float _kapital, Civilization _civ) {
		square = _square;
		labor = _labor;
		pop = labor;
		kapital = _kapital;
		civ = _civ;
		// The sectors must exist before calculatePlan runs, since every allocation step iterates
		// over the sector list.
		initializeSectors();
		calculatePlan();
	}
	
	
	/**
	 * Adds to the farm sector the labor needed to produce 4 times the
	 * population in food (at most all of the labor), together with
	 * the matching share of kapital.
	 */
	private void addMinimumLaborToFarm(){
		
		float resources, techFactor, kapitalPerLabor, minimumLabor;
		// The farm sector is only added when the square has farm sites, so a square without farm
		// sites skips this step.
		if ( labor<=0 || sectorList.getSector("farm") == null ) return;
		//the minimum labor to add is based on the available land
		resources = sectorList.getSector("farm").getResources();
		techFactor = sectorList.getSector("farm").getTechFactorA();
		// Farm kapital keeps the settlement's overall ratio. For example, 100 labor and 50 kapital
		// give 0.5 kapital per labor.
		kapitalPerLabor = kapital/labor;
		// The target is food equal to 4 times the population.
		minimumLabor = EconomicSector.calculateLabor("farm",
				4*pop, resources, kapitalPerLabor, techFactor);
		// The farm can never take more than the labor that is available.
		if ( minimumLabor > labor ) minimumLabor = labor;
		
		//labor updates
		labor -= minimumLabor;
		sectorList.getSector("farm").addLabor( minimumLabor );
		//kapital updates
		kapital -= minimumLabor * kapitalPerLabor;
		sectorList.getSector("farm").addKapital(
				minimumLabor * kapitalPerLabor );
		//this method should be called before
		//calculateMarginalUtility and other more complex methods are called.
	}
	
	/**
	 * Give each sector a fortieth of the remaining labor (a tenth of that
	 * for special goods sectors) along with the matching kapital.
	 */
	private void addStartingLaborAndKapital() {
			
		// This check also keeps the kapital/labor division below from dividing by zero.
		if ( labor<=0 ) return;
		
		// For example, 80 remaining labor gives 2 to each ordinary sector and 0.2 to each special
		// goods sector.
		float laborPerSector = labor/40;
		float kapitalPerLabor = kapital/labor;
		Sector tempSec;
		String sectorOutputName;
		Iterator sectorIter = sectorList.getAllSectors();
		while ( sectorIter.hasNext() )
		{
			tempSec = (Sector)sectorIter.next();
			sectorOutputName = SectorInfo.getSectorOutputName(tempSec.getName());
			
			
			if ( GoodsInfo.isSpecialGood( sectorOutputName )) {
				tempSec.addLabor(laborPerSector/10);
				tempSec.addKapital(laborPerSector*kapitalPerLabor/10);
				labor -= laborPerSector/10;
				kapital -= laborPerSector*kapitalPerLabor/10;
			}
			else {
				tempSec.addLabor(laborPerSector);
				tempSec.addKapital(laborPerSector*kapitalPerLabor);
				labor -= laborPerSector;
				kapital -= laborPerSector*kapitalPerLabor;
			}
		
		}
	}
	
	/**
	 * This method calculates a settlement's 'happiness' based on their
	 * number of farms, production, and services present in the
	 * city as well as the city's size
	 * 
	 * @return
	 */
	public float calculateEconomicHappiness() {
				
		float basicGoodsSum =
			getBasicGood("farm")+
			getBasicGood("production")+
			getBasicGood("services");
		// Happiness is the sum of the three basic goods divided by the fixed population.
		float goodsPerCitizen = basicGoodsSum/pop;

		return goodsPerCitizen;
	}
	
	/**
	 * Calculates for each sector the marginal utility of a fifth of the
	 * labor and of the kapital distributed per cycle.
	 */
	private void calculateMarginalUtility( float laborPerCycle,
			float kapitalPerCycle)
	{
		float newUtility;
		//get utility of basic goods and store in a variable
		float baseUtility = calculateUtility();
		
		Sector tempSec;
		Iterator sectorIter = sectorList.getAllSectors();
		while ( sectorIter.hasNext() )
		{
			tempSec = (Sector)sectorIter.next();
			
			tempSec.addLabor( laborPerCycle/5 );
			//calculate utility, this uses each sectors yield for utility
			
			newUtility = calculateUtility();
			//remove labor and get the marginal utility
			tempSec.addLabor( -laborPerCycle/5 );
			// For example, a cycle of 10 labor gives a probe of 2. If utility rises by 0.4, that
			// is 0.2 per labor. laborPerCycle is never zero here, because the caller returns early
			// when labor <= 0.
			tempSec.setUtilityPerLabor(
					(newUtility-baseUtility)/(laborPerCycle/5));
			
			//do the same for kapital
			tempSec.addKapital( kapitalPerCycle/5 );
			newUtility = calculateUtility();
			tempSec.addKapital( -kapitalPerCycle/5 );
			// Kapital can be zero, so its rate is set to 0 in that case instead of dividing by
			// zero.
			tempSec.setUtilityPerKapital( kapitalPerCycle==0 ? 0 :
					(newUtility-baseUtility)/(kapitalPerCycle/5));
		}
	}
	
	/**
	 * Calculate the necessary labor for each sector and then divvy out
	 * all excess labor.
	 */
	private void calculatePlan() {
		
		//each sector needs a minimum of labor to figure out utility
		addMinimumLaborToFarm();
		// The farm is fed first, so the fortieth shares are taken only from the labor left after
		// feeding the population.
		addStartingLaborAndKapital();
		distributeLaborAndKapitalToAllSectors();
		
	}
	
	/**
	 * Calculates the utility of having this number of 
	 * farm, production, and services units per person.
	 */
	private float calculateUtility() {
	
		float food = getBasicGood("farm");
		float prod = getBasicGood("production");
		float serv = getBasicGood("services");
		
		// Utility is computed per person, from each basic good divided by pop.
		return Marketplace.getUtility(
				food/pop, prod/pop, serv/pop);
		
	}
	
	
	
	/**
	 * Distributes the remaining labor and kapital in cycles, giving each
	 * sector a share in proportion to its marginal utility above the smallest one.
	 * 
	 */
	private void distributeLaborAndKapitalToAllSectors() 
	{
		if ( labor <= 0 ) return;
		
		// Each of the 5 cycles hands out a fifth of the labor and kapital that was left at the
		// start. Marginal utilities are recomputed each cycle as the allocation shifts.
		int n, CYCLES=5;
		float laborPerCycle = labor/CYCLES, kapitalPerCycle = kapital/CYCLES;
		for ( n = CYCLES; n > 0; --n ) {
			calculateMarginalUtility( laborPerCycle, kapitalPerCycle);
			
			Sector tempSec;
			int sectorCount = 0;
			// Starting at 0.001 keeps the divisor above zero even when every sector has the same
			// marginal utility. Because of it, the shares handed out sum to slightly less than the
			// cycle amount.
			float totalMarginalUtilLabor = 0.001f;
			float totalMarginalUtilKapital = 0.001f;
			// The search for the smallest value starts at 10000, which assumes marginal utilities
			// below that.
			float smallestMarginalUtilLabor = 10000;
			float smallestMarginalUtilKapital = 10000;
			Iterator sectorIter = sectorList.getAllSectors();
			while ( sectorIter.hasNext() )
			{
				tempSec = (Sector)sectorIter.next();
				sectorCount++;
				
				totalMarginalUtilLabor += tempSec.getUtilityPerLabor();
				totalMarginalUtilKapital += tempSec.getUtilityPerKapital();
				
				if ( tempSec.getUtilityPerLabor() <smallestMarginalUtilLabor )
					smallestMarginalUtilLabor = tempSec.getUtilityPerLabor();
				if ( tempSec.getUtilityPerKapital() <smallestMarginalUtilKapital )
					smallestMarginalUtilKapital = tempSec.getUtilityPerKapital();
			}
			
			//find fractional part assigned to each sector
			totalMarginalUtilLabor -= sectorCount * smallestMarginalUtilLabor;
			totalMarginalUtilKapital -= sectorCount * smallestMarginalUtilKapital;
			
			sectorIter = sectorList.getAllSectors();
			while ( sectorIter.hasNext() )
			{
				tempSec = (Sector)sectorIter.next();
				// Shares are proportional to utility above the minimum. For example, with
				// utilities 3, 2 and 1 the total is 0.001+6-3 = 3.001, so a cycle of 10 labor
				// gives about 6.66, 3.33 and 0. The lowest sector receives nothing in that cycle.
				tempSec.addLabor(
						((tempSec.getUtilityPerLabor()-smallestMarginalUtilLabor)
						*laborPerCycle)/totalMarginalUtilLabor);
				tempSec.addKapital(
						((tempSec.getUtilityPerKapital()-smallestMarginalUtilKapital)
						*kapitalPerCycle)/totalMarginalUtilKapital);
			}
		
			//update the MOVED labor and kapital
			labor -= laborPerCycle;
			kapital -= kapitalPerCycle;
			
		}
		
	}
	
	/**
	 * @param sectorName (see EconomicSector.java)
	 * @return
	 */
	float getBasicGood(String sectorName)
	{
		//avoid a NullPointerException
		Sector sector = sectorList.getSector(sectorName);
		if ( sector == null )
		{
			// A missing sector is reported to both the log and standard output and then counts as
			// zero.
			Output.log.println("Null sector \""+sectorName+"\" in get basic good " +
				"while making a settlement plan, defaulted to zero.  Square:"+
				square);	
			System.out.println("Null sector \""+sectorName+"\" in get basic good " +
					"while making a settlement plan, defaulted to zero.  Square:"+
					square);	

			return 0;
		}
		
		// The yield is recalculated here, which also refreshes the yield cached in the sector.
		float basicGood = sectorList.getSector(sectorName).calculateYield();
		String basicGoodName = SectorInfo.getSectorOutputName(sectorName);
		
		
		//then, apply any special good production
		
		Sector tempSec;
		
		String outputName, goodItBecomes;
		float convertedGood;
		
		Iterator sectorIter = sectorList.getAllSectors();
		while ( sectorIter.hasNext() )
		{
			tempSec = (Sector)sectorIter.next();
			
			outputName = SectorInfo.getSectorOutputName(tempSec.getName());
		
			// Special goods sectors that convert into this basic good add to it. Each conversion
			// is given the running total, so the HashMap iteration order can change the result
			// when several special goods convert into the same basic good.
			if ( GoodsInfo.isSpecialGood(outputName)) {
				goodItBecomes = GoodsInfo.getBasicGoodItBecomes(outputName);
				//if the basicGood it becomes is the same as this 
				//basic good of sectorName...
				if ( goodItBecomes.equalsIgnoreCase(basicGoodName)) {
					//...then add extra basic goods from elsewhere
					convertedGood = GoodsInfo.howMuchBasicGoodWillThisConvertTo(
						outputName,
						tempSec.calculateYield(),
						basicGood);
					basicGood += convertedGood;					
				}
			}
		}
		
		
		return basicGood;
	}

	/**
	 * This information will be displayed for each sector:
	 * The sector's name.
	 * Amount produced.
	 * Labor assigned.
	 * Resources used.
	 * Kapital assigned.
	 * Tech factor.
	 * Utility per labor.
	 * Utility per kapital.
	 * @return information this SettlementPlan.
	 */
	public String getSectorInformation() {
		
		String s = "";
		Sector tempSec;
		Iterator sectorIter = sectorList.getAllSectors();
		while ( sectorIter.hasNext() )
		{
			tempSec = (Sector)sectorIter.next();
			// Sectors appear in HashMap order.
			s+=tempSec.toString()+"\r\n";
		}
		
		return s;
	}
	
	/**
	 * @return Returns the sectorList.
	 */
	public SectorList getSectorList() {
		return sectorList;
	}
	/**
	 * Returns a float describing the tech level of the sector for the
	 * civilization, or a default value if there is no civilization.
	 * 
	 * @param sectorName
	 * @return
	 */
	private float getTechFactor(String sectorName) {
		
		// Without a civilization every sector gets the fixed default factor of 5.1.
		float techFactor = 5.1f;
		if ( civ != null) {
			techFactor = EconomicSector.getIdealTechFactor(sectorName, civ);
		}
		
		return techFactor;
	}
	/**
	 * Adds all sectors to the sector list: the production sector and one
	 * sector for each kapital order the square has sites for.
	 * Should only be called from the constructor.
	 */
	public void initializeSectors()
	{
		// Calling this again replaces existing sectors of the same name with new ones that have
		// zero labor and kapital.
		SettlementPlan settlementPlan = this;
		// The production sector is always added, with zero resources, because its resources come
		// from the "resources" basic good.
		sectorList.add(
			new Sector(
				"production", settlementPlan, 0, 0, 0, 
				getTechFactor("production")));
		//to determine which kind of sectors are possible, look at the government orders.
		
		String orderTypeName, sectorName;
		GovtEconOrdersInfo tempGovtEconOrdersInfo;
		float sites;
		Iterator iter = GovtEconOrdersInfo.getAllGovtEconOrdersInfo();
		while ( iter.hasNext() ) {
			tempGovtEconOrdersInfo = (GovtEconOrdersInfo)iter.next();
			//only kapital orders are considered here
			if ( tempGovtEconOrdersInfo.isKapitalOrder() ) {
				//convert from order information to sector names
				
				orderTypeName = tempGovtEconOrdersInfo.getOrderTypeName();
				sectorName = SectorInfo.getSectorNameFromInfraName(
							orderTypeName);
				
				// A square's sites become the sector's resources. A sector is only added when it
				// has more than zero sites.
				sites = square.getSites(sectorName);
				
				if ( sites > 0 ) {
					//add as a sector
					sectorList.add(new Sector(sectorName, settlementPlan, 0,
                        sites,
						0, getTechFactor(sectorName)));
				}
			}
		}

	}
}
