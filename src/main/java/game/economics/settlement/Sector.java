package game.economics.settlement;

import game.economics.sector.EconomicSector;
import game.economics.sector.SectorInfo;
import game.libraries.output.Output;

/**
 * A Sector is a particular part of the economic production in a settlement.
 * This class will house information on the labor, resources, Kapital,
 * yield and utility for each sector.
 */
public class Sector {
	
	protected String name;
	protected SettlementPlan settlementPlan;
	
	//The labor assigned to this sector.
	protected float labor = 0;
	//resources can be sites, or resources may have nothing to do with sites
	//in the case of the production sector the resources are
	//basic goods.
	protected float resources = 0;
	//the kapital assigned to this sector
	protected float kapital = 0;
	protected float techFactor;
	
	protected float yield = 0;

	protected float utilityPerLabor = 0;
	protected float utilityPerKapital = 0;
	
	/**
	 * Create a sector to hold information on each category
	 * of the SettlementPlan.
	 * 
	 * @param secName
	 * @param _settlementPlan
	 * @param _labor
	 * @param _resources
	 * @param _kapital
	 * @param _techFactor
	 */
	public Sector(String secName, SettlementPlan _settlementPlan,
				double _labor, double _resources, double _kapital,
				double _techFactor) {
	
		// The double arguments are narrowed to float here, so every later calculation on this
		// sector works in float precision.
		name = secName;
		settlementPlan = _settlementPlan;
		labor = (float)_labor;
		resources = (float)_resources;
		kapital = (float)_kapital;
		techFactor = (float)_techFactor;
		
		//ensure name is valid
		if ( !SectorInfo.isSectorNameValid(secName) )
		{
			// An invalid name is only reported. The sector is still built and kept under that
			// name.
			Output.economics.println("ERROR: Sector name "+secName+" Invalid " +
				"in ...settlement.Sector constructor");
		}
	
	}
	/**
	 * Negative amounts are allowed. SettlementPlan adds a probe amount and then subtracts it again
	 * to measure marginal utility.
	 */
	public float addKapital( float kapitalToAdd){
		kapital+=kapitalToAdd;
		return kapital;
	}
	public float addLabor( float valueToAdd){
		labor += valueToAdd;
		return labor;
	}
	
	public float calculateYield() {
		
		// The result is cached in yield. getYield returns this cached value, which goes stale
		// after addLabor or addKapital until this method runs again.
		yield = EconomicSector.calculateProduction(
				name, labor, getResources(), kapital, techFactor);
		if (name.equalsIgnoreCase("cloth") && labor>0) {
		}
		return yield;
	}
	/**
	 * For example, the sector "farm" gives "farm kapital".
	 */
	public String getInfraName()
	{
		return name+" kapital";
	}
	public float getKapital() {
		return kapital;
	}
	
	public float getLabor() {
		return labor;
	}
	
	
	public String getName() {
		return name;
	}
	
	public float getResources()
	{
		//the production sector draws its resources from the resources basic good
		if ( name.equalsIgnoreCase("production") ){
			// The production sector ignores its own resources field and divides the plan's
			// "resources" basic good by the tech factor. For example, 50 resources with a factor
			// of 5 gives 10.
			return (settlementPlan.getBasicGood("resources")
					/getTechFactorA());
		}
		return resources;
	}
	
	public String getSectorOutputName(){
		return SectorInfo.getSectorOutputName(name);
	}
	
	public float getTechFactorA() {
		return techFactor;
	}

	public float getUtilityPerKapital() {
		return utilityPerKapital;
	}
	
	
	public float getUtilityPerLabor() {
		return utilityPerLabor;
	}
	
	public float getYield() {
		return yield;
	}
	
	public void setUtilityPerKapital(float value) {
		utilityPerKapital = value;
	}
	
	public void setUtilityPerLabor(float value) {
		utilityPerLabor = value;
	}
	
	public String toString() {
		// getResources is called again here, so for production the figure is worked out anew from
		// the plan.
		return name+":"
			+ "\r\nAmount Produced = " + yield
			+ "\r\n Labor = " + getLabor()
			+ "\r\n Sites/Resource Input = " + getResources()
			+ "\r\n Kapital = " + getKapital()
			+ "\r\n tech Factor A = " + techFactor
			+ "\r\n UtilityPerLabor = "+utilityPerLabor
			+ "\r\n UtilityPerKapital = "+utilityPerKapital;			
	}


}
