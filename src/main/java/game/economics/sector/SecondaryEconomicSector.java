package game.economics.sector;

import game.economics.infrastructure.Infrastructure;

class SecondaryEconomicSector extends EconomicSector {

	private String nameOfGoodUsedAsInput;
	private float valueOfGoodUsedAsInput;
	private Infrastructure infraForInputGoodStorage;
	
	
	SecondaryEconomicSector( EconomicSector tempSector, 
			String _nameOfGoodUsedAsInput, double _valueOfGoodUsedAsInput, Infrastructure _infraForInputGoodStorage ) {
	
		// Only the labor, tech factor, ideal tech factor, name and economy of the given sector are
		// kept.
		super( tempSector.econ, tempSector.getLabor(), tempSector.getTechFactorA(),
				tempSector.getIdealTechFactor(), tempSector.getSecName() );
		
		nameOfGoodUsedAsInput = _nameOfGoodUsedAsInput;
		valueOfGoodUsedAsInput = (float)_valueOfGoodUsedAsInput;
		infraForInputGoodStorage = _infraForInputGoodStorage;
		
	}
	
	/**
	 * A Secondary Economic Sector uses a good produced by other sectors 
	 * as its input, so the income per unit is the final price less
	 * the input value spread over the amount produced.
	 */
	public float calculateIncomePerUnitProduced( float finalPrice ) {
		// Income per unit is the final price less this turn's input value spread over the sector's
		// output.
		return finalPrice - valueOfGoodUsedAsInput / econ.getAmountProduced( sectorName );
	}
	

	public float getResource() {
		
		// Input value expressed in production units. Example: value 224 with A=5.1 gives about
		// 43.9. registerUseOfResourcesOrSites multiplies back by A, removing the full 224 from
		// storage.
		return valueOfGoodUsedAsInput / techFactor;
		
	}
	
	public void purchaseNextTurnsInputs() {
		
		//Buy whatever is available of the input good
		
		float amountPurchased = 
			econ.getAmountAvailableOfGood( nameOfGoodUsedAsInput );
						
		// The input value is replaced each turn by the cost of everything available, while storage
		// grows by the amount purchased.
		valueOfGoodUsedAsInput = 
			econ.getCostToBuy( amountPurchased, nameOfGoodUsedAsInput );
		
		infraForInputGoodStorage.addToValue( amountPurchased );
		
	}
	
	void registerUseOfResourcesOrSites( float amtOfResource ) {
	
		//Remove the input used up this turn from storage
		infraForInputGoodStorage.addToValue( -amtOfResource * techFactor );
		
	}
	
	public String toString() {
		
		return "Secondary Sector - " + super.toString();
		
	}
	
}
