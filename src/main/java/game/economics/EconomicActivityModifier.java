package game.economics;

/**
 * Interface that allows for modifications to Economic activity.
 * <br>Includes modifiers for growth of infrastructure (e.g. small growth
 * <br>is likely with limited business activity), addition of merchants,
 * <br>change in production.
 */
public interface EconomicActivityModifier {
	/** Returns infrastructure growth modifier for improvements like 
	 * <em>farms</em> and <em>mines</em>.
	 */
	public float getGeneralInfrastructureMultiplier();
	/**
	 * Returns the general production multiplier.<br>
	 * <br><em>Note:</em> is applied to planned Economic Activity and to
	 * bonus.
	 */
	public float getGeneralProductionMultiplier();
	/**Gets the infrastructure multiplier for government improvements
	 * like ports and roads.
	 */
	public float getGovernmentInfrastructureMultiplier();
	/**
	 * Method for returning the creation of military units.
	 */
	public MilitaryUnitCreation getMilitaryUnitCreation();
	/**
	 * Every Object already supplies toString, so this declaration adds no obligation on
	 * implementers.
	 */
	public String toString();
}
