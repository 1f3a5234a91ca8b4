/*
 * Models one sector of a square economy whose output is a power-law function of labor, sites (or
 * an input resource) and kapital, scaled by a tech factor A.
 * calculateProductionAndMarginalProductivity applies the economy's production multiplier and
 * records average and marginal productivities in the shared SectorStats. It also adds the output
 * to the economy's stock of the sector's good and reports resource use. As an Observer of kapital
 * infrastructure, update reacts to a "Built kapital" message by adding research points and moving
 * A toward the ideal factor. The static calculateProduction and calculateLabor give the same
 * formula, and its inversion, without an instance.
 */
package game.economics.sector;

import game.economics.EconTech;
import game.economics.SquareEconomy;
import game.economics.infrastructure.Infrastructure;
import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.Technologies;
import game.libraries.output.Output;

import java.util.Observable;
import java.util.Observer;

public class EconomicSector implements Observer {
	
	/**
	 * Outside services, at most 10 sites count per unit of labor; for example 4 labor can work at
	 * most 40 sites, and extra sites add nothing.
	 */
	private static float MAX_SITES_PER_LABOR = 10;
	/**
	 * Outside services, at most 3 labor count per usable site; for example 5 sites let at most 15
	 * labor contribute.
	 */
	private static float MAX_LABOR_PER_SITE = 3;
	
	protected String sectorName;

	protected SectorStats sectorStats;
	
    protected SquareEconomy econ;
    
	/**
	 * Current labor; both production and research points scale with it.
	 */
	protected float labor = 0;    
    /**
     * Tech factor A, a direct multiplier on output, which is moved toward the ideal factor each
     * time observed kapital is built.
     */
    protected float techFactor;
    protected float defaultIdealTechFactor;
	
    /**
     * Package constructor used by EconomicSectorList and SecondaryEconomicSector; it also records
     * a default ideal tech factor.
     */
    EconomicSector( SquareEconomy theEcon, double Labor, float A, float T, String secName ) {    	

    		econ = theEcon;
    		sectorName = secName;
    		sectorStats = new SectorStats( this );
    		labor = (float)Labor;
    		techFactor = A;
    		defaultIdealTechFactor = T;

    }

    /**
     * Public constructor that leaves the default ideal tech factor at zero.
     */
    public EconomicSector( SquareEconomy theEcon, double theLabor, String secName, float A ) {
    	econ = theEcon;
		sectorName = secName;
		sectorStats = new SectorStats( this );
		labor = (float)theLabor;
		techFactor = A;
    }

    EconomicSector( String secName, Square theSq, String theInitType ) {

		Output.economics.println( "*** warning, EconomicSector (String secName, MapSquare theSq, String theInitType) doesnt do anything yet");
    	
    }

    /**
     * Adds to labor with no lower bound and returns the amount passed in, not the new total.
     */
    public float addLabor( float laborToAdd ) {
    	
    		labor += laborToAdd;
    		return laborToAdd;
    	
    }

    /** Adds research points for this activity to this civs pool of research points */
    private void addRPsToTechActivity() {
    	
    		Technologies tech = econ.getCivilization().getTechnologies();
    		
    		String activityName = SectorInfo.getTechActivityName( sectorName );
    		
    		// Sectors mapped to the NO_ACTIVITY name earn no research points; the comparison
    		// ignores case.
    		if ( activityName.equalsIgnoreCase( SectorInfo.NO_ACTIVITY  ) ) {
    			return;
    		}

    		float educationMultiplier = econ.getTechEducationMultiplier();

    		// Research points equal labor times the education multiplier times the rate per labor,
    		// so a sector with zero labor adds nothing.
    		tech.addToResearch( activityName, labor * educationMultiplier * 
    				EconTech.getRPPerLabor() );

    }
        
	private float calculateForTestNewValueOfTechFactorA( float kOld, float kBought  ) {

		// A zero or negative amount bought leaves A unchanged.
		if ( kBought <= 0 )
			return techFactor;

		float newTechFactorA;
	
		// Below the ideal, A rises by kBought × (ideal − A) / (2·kOld + 0.01), capped at the
		// ideal; for example A 5, ideal 6, kOld 10 and kBought 1 give about 5.05. The 0.01 keeps a
		// kOld of 0 from dividing by zero. At or above the ideal, A instead loses 5% of its gap: A
		// 6 and ideal 5 give 5.95.
		if ( getIdealTechFactor() > techFactor ) {
			newTechFactorA = techFactor + kBought * 
				( getIdealTechFactor() - techFactor ) / ( 2 * kOld + .01f );
			if ( getIdealTechFactor() < newTechFactorA )
				newTechFactorA = getIdealTechFactor();
		}
		else {
			// 5% forgetfullness
			newTechFactorA = techFactor - 
				.05f * ( techFactor - getIdealTechFactor() );			
		}
	
		return newTechFactorA;

	}
	
	/**
	 * Unless overridden, the income gained from 
	 * a unit of production is simply the final price of that unit.
	 * 
	 * SecondaryEconomicSector overrides it to factor in the cost of its input good.
	 */
	public float calculateIncomePerUnitProduced( float finalPrice ) {
		return finalPrice;
	}
	
	/**
	 * This is the same formula as in calculateProduction below, but it
	 * is separated out, so,
	 * it may be tested to determine what level of labor should be allocated to 
	 * this economic sector.
	 **/
	public static float calculateLabor( String sectorName, float yield, 
			float resourceAmt, float kapitalPerLabor, float techFactor ) {
		
		// Exponents are looked up per sector and may depend on the current tech factor.
		float lweight =  
			SectorInfo.getLaborExponent( sectorName, techFactor );
		
		float rweight =  
			SectorInfo.getSitesExponent( sectorName, techFactor );	
		
		float kweight =  
			SectorInfo.getKapitalExponent( sectorName, techFactor );		

		float laborToUse;		
		
		//( ( yield / techFactor ) * ( (kapitalPerLabor)^-kweight ) * 
		//( (resourceAmt)^-rweight ) ) ^ ( 1 / (lweight + kweight) ) = laborToUse				
		float firstTerm = yield / techFactor * 
			(float)Math.pow( kapitalPerLabor, -kweight ) * 
			(float)Math.pow( resourceAmt, -rweight );
		
		laborToUse = (float)Math.pow( firstTerm, 
				1 / ( lweight  + kweight ) );
	
		//Right now do not cap labor in predicting what we should set it to
		if ( sectorName.equalsIgnoreCase( "services" ) )
			return laborToUse;
		
		// When sites exceed ten per predicted labor, the prediction is retried with 70% of the
		// sites; with a positive site exponent, each retry raises the predicted labor and narrows
		// the ratio.
		if ( resourceAmt > MAX_SITES_PER_LABOR * laborToUse ) {
			//Assume that its resourceAmt that's the bottleneck
			return calculateLabor( sectorName, yield, 
					resourceAmt * .7f, kapitalPerLabor, techFactor );
		}
		
			
		// Labor beyond three per site is cut; for example 2 sites and 8 predicted labor give 6.
		if (laborToUse > MAX_LABOR_PER_SITE * resourceAmt)
			laborToUse = MAX_LABOR_PER_SITE * resourceAmt;			

		
		return laborToUse;
		
	}
	
    public static float calculateProduction( String sectorName, float labor,
    		float sites, float kapital, float techFactor ) {

		float lweight =  
			SectorInfo.getLaborExponent( sectorName, techFactor );
	
		float rweight =  
			SectorInfo.getSitesExponent( sectorName, techFactor );	
	
		float kweight =  
			SectorInfo.getKapitalExponent( sectorName, techFactor );	
	
		float amtProduced;
		float resourceAmt = sites;
		float laborToUse = labor;

		//Services are not capped by sites
		if ( !sectorName.equalsIgnoreCase( "services" ) ) {
			// Sites are capped first, then labor is capped against the capped sites; for example
			// 20 labor and 5 sites keep 5 sites and cut labor to 15.
			if ( resourceAmt > MAX_SITES_PER_LABOR * labor ) {
				resourceAmt = MAX_SITES_PER_LABOR * labor;
			}
			if (laborToUse > MAX_LABOR_PER_SITE * resourceAmt)
				laborToUse = MAX_LABOR_PER_SITE * resourceAmt;			
		}
			
		// Output = A × sector amount factor × L^lw × R^rw × K^kw, without the economy's production
		// multiplier that the instance method applies.
		amtProduced = techFactor * 
				SectorInfo.getAmountProducedX( sectorName ) *
				(float)Math.pow( laborToUse, lweight ) *
				(float)Math.pow( resourceAmt, rweight ) *
				(float)Math.pow( kapital, kweight );	
			
		return amtProduced;    	
    	
    }

    
    /**
     * Each call writes fresh values into SectorStats and passes its output and its resource use on
     * to the economy.
     */
    public float calculateProductionAndMarginalProductivity() {
	
		float extraProdL;
		
		//The multiplier for this economy.
		float productionMultiplier = econ.getPrivateSector().getProductionMultiplier();	
	
		float kapital = getKapital();
	
		float lweight =  
			SectorInfo.getLaborExponent( sectorName, techFactor );
	
		float rweight =  
			SectorInfo.getSitesExponent( sectorName, techFactor );	
	
		float kweight =  
			SectorInfo.getKapitalExponent( sectorName, techFactor );	

		// getResource is overridden in SecondaryEconomicSector, where it is derived from the value
		// of the bought input good.
		float resourceAmt = getResource();
		float laborToUse = labor;

		//Services are not capped by sites
		if ( !sectorName.equalsIgnoreCase( "services" ) ) {
			if ( resourceAmt > MAX_SITES_PER_LABOR * labor ) {
				resourceAmt = MAX_SITES_PER_LABOR * labor;
			}
			if (laborToUse > MAX_LABOR_PER_SITE * resourceAmt)
					laborToUse = MAX_LABOR_PER_SITE * resourceAmt;						
		}
				
		float amtProduced = techFactor * productionMultiplier *
			SectorInfo.getAmountProducedX( sectorName ) *
			(float)Math.pow( laborToUse, lweight ) *
			(float)Math.pow( resourceAmt, rweight ) *
			(float)Math.pow( getKapital(), kweight );
		
		// Marginal labor is the output gained from one more unit, amount × (((L+1)/L)^lw − 1); for
		// L 4 and lw 0.5 that is about 0.118 × amount. It is zero when labor was capped or is
		// zero, which also avoids dividing by zero.
		if ( laborToUse == labor && labor > 0 )	
			extraProdL = amtProduced * ( (float)Math.
				pow( (laborToUse + 1f) / laborToUse, lweight ) - 1 );
		else
			extraProdL = 0;

		//Squiggle each input slightly to obtain partial derivatives
		float extraProdR = ( resourceAmt != getResource() ) ? 0 : amtProduced * ( (float)Math.
			pow( (getResource() + 1f) / getResource(), rweight ) - 1 );

		// Marginal kapital folds in the tech factor A′ reached after buying one unit, so the ratio
		// compares (K+1)·A′ with K·A.
		float newTechFactorA = calculateForTestNewValueOfTechFactorA( kapital, 1 );
		float extraProdK = amtProduced * 
			( (float)Math.
				pow( (kapital + 1f) * newTechFactorA / (kapital * techFactor), kweight ) - 1 );	

		sectorStats.setProducedAmount( amtProduced );
	
		// Average labor productivity is 0 when no labor is used, instead of dividing by zero.
		sectorStats.setAverageProductivityOfLabor( laborToUse > 0 ? amtProduced / laborToUse : 0 );
		// The per-site average is updated only when sites enter with a positive exponent;
		// otherwise the previous value stays.
		if ( rweight > 0 )
			sectorStats.setAverageProductivityOfResourcesOrSites( 
				amtProduced / getResource() );		
		sectorStats.setAverageProductivityOfKapital( amtProduced / kapital );
	
		sectorStats.setMarginalProductivityOfLabor( extraProdL );
		sectorStats.setMarginalProductivityOfResourcesOrSites( extraProdR );
		sectorStats.setMarginalProductivityOfKapital( extraProdK );			
		
		// Output joins the economy's available amount of the sector's good, which
		// SecondaryEconomicSector reads when buying its input.
		econ.addToAmountAvailableOfGood( SectorInfo.getSectorOutputName(sectorName),
			amtProduced );	

		// Passes the uncapped resource amount; the base hook does nothing, while the secondary
		// sector removes its used input from storage.
		registerUseOfResourcesOrSites( getResource() );
			
		return amtProduced;
	
    }

	public float getAmountProduced() {
		return sectorStats.getProducedAmount();
	}
	
	public float getAmountProducedLastTurn() {
		return sectorStats.getProducedAmountLastTurn();
	}

	float getAverageProductivityOfKapital() {
		return sectorStats.getAverageProductivityOfKapital();
	}

	float getAverageProductivityOfLabor() {
		return sectorStats.getAverageProductivityOfLabor();
	}

	float getAverageProductivityOfResourcesOrSites() {
		return sectorStats.getAverageProductivityOfResourcesOrSites();
	}
	    
	/**
	 * The ideal comes from SectorInfo for this sector and the economy's civilization, not from the
	 * default stored by the constructor.
	 */
	public float getIdealTechFactor() {
		return getIdealTechFactor( getSecName(), econ.getCivilization() );
	}
	
	public static float getIdealTechFactor( String sectorName, Civilization civ ) {
		
		return SectorInfo.getSectorInfo( sectorName ).getIdealTechFactor( civ );
		
	}
    
    /**
     * Kapital lives in the economy's infrastructure under the sector name plus " kapital";
     * getKapital and getPriceOfKapital look up the same name.
     */
    public String getInfraName() {
    	return sectorName + " kapital";
    }
    
    public float getKapital() {
    	return econ.getInfrastructureHere( 
    			sectorName + " kapital").getValue();
    }
    
	public float getLabor() {
		return labor;
	}

	public float getMarginalProductivityOfKapital() {
		return sectorStats.getMarginalProductivityOfKapital();
	}

	float getMarginalProductivityOfLabor() {
		return sectorStats.getMarginalProductivityOfLabor();
	}	

	public float getMarginalProductivityOfResourcesOrSites() {
		return sectorStats.getMarginalProductivityOfResourcesOrSites();
	}

	public float getPriceOfKapital() {
		return econ.getInfrastructureHere( 
				getInfraName() ).getFinalPrice();
	}
	
	public float getResource() {

		// Base sectors take the square's site count for this sector name.
		return econ.getSquare().getSites( sectorName );
		
	}
	
	public String getSecName() {
        return sectorName;
    }
    
    public String getSectorOutputName() {
    	return SectorInfo.getSectorOutputName( sectorName );
    }
    
    public SectorStats getSectorStats() {
    	return sectorStats;
    }
    
    public float getTechFactorA() {
    	return techFactor;
    }	
	
	public float getTotalWages() {
		
		// Total wages are the wage per labor unit times current labor.
		return sectorStats.getWages() * getLabor();
	
	}

	/**
	 * Adds the given amount to this sector's kapital infrastructure.
	 */
	public void investInKapital( float amountToBuy ) {
		
		econ.addToInfrastructure( getInfraName(), amountToBuy );		
	}
	
	/**
	 * Overridden by SecondaryEconomicSector
	 *
	 */
	public void purchaseNextTurnsInputs() {
		
	}

	/** This is used by the secondary sectors to eat up production from the resource
	 * inventory
	 */
	void registerUseOfResourcesOrSites ( float amtOfResource ) {
		
	}
	
	public String toString() {
		// Builds a multi-line report with CRLF breaks from stored stats plus live kapital, sites
		// and ideal factor.
		StringBuffer retString = new StringBuffer();
		retString.append( sectorName + ":" );
		retString.append( "\r\n" );
		retString.append( "Amount Produced = " + sectorStats.getProducedAmount() );
		retString.append( "\r\n" );
		retString.append( " Labor = " + getLabor() );
		retString.append( "\r\n" );
		retString.append( " Sites/Resource Input = " + getResource() );
		retString.append( "\r\n" );
		retString.append( " Kapital = " + getKapital() );
		retString.append( "\r\n" );
		retString.append( " tech Factor A = " + techFactor );
		retString.append( "\r\n" );
		retString.append( " ideal Tech Factor T = " + getIdealTechFactor() );
		retString.append( "\r\n" );
		retString.append( " Labor marginal prod = " + sectorStats.getMarginalProductivityOfLabor() );
		retString.append( "\r\n" );
		retString.append( " Resources or Sites marginal prod = " + sectorStats.getMarginalProductivityOfResourcesOrSites() );
		retString.append( "\r\n" );
		retString.append( " Kapital marginal prod = " + sectorStats.getMarginalProductivityOfKapital() );
		retString.append( "\r\n" );
		retString.append( " Labor average prod = " + sectorStats.getAverageProductivityOfLabor() );
		retString.append( "\r\n" );
		retString.append( " Resources or Sites average prod = " + sectorStats.getAverageProductivityOfResourcesOrSites() );
		retString.append( "\r\n" );
		retString.append( " Kapital average prod = " + sectorStats.getAverageProductivityOfKapital() );
		retString.append( "\r\n" );
		retString.append( " Wages (Avg. return on labor) = " + sectorStats.getWages() );
		retString.append( "\r\n" );
		retString.append( " Avg Return on Res or Sites = " + sectorStats.getAvgReturnOnResourcesOrSites() );
		retString.append( "\r\n" );
		retString.append( " Avg Return on Kapital = " + sectorStats.getAvgReturnOnKapital() );
				
		return retString.toString();
	}

	/**
	 * Called when an observed kapital Infrastructure reports that kapital was built.
	 * The old value is parsed from the message and the tech factor is updated
	 * from the old value and the amount bought.
	 */
	public void update( Observable observable, Object arg ) {
		
		// The argument is cast to String, so any other type throws ClassCastException; messages
		// without the prefix are ignored.
		String oldValueString = (String)arg;
		
		String s = "Built kapital -- old value = ";
		
		if ( oldValueString.startsWith( s ) ) {
			if ( observable instanceof Infrastructure ) {
				
				Infrastructure infra = (Infrastructure)observable;
				float newValue = infra.getValue();
				// The old kapital value is parsed from the text after the prefix, and the amount
				// bought is the new value minus it; for example old 10 and new 12 give 2 bought.
				float oldValue = Float.valueOf( oldValueString.substring( 
						s.length() ) ).floatValue();
				
				updateTechFactorA( oldValue, newValue - oldValue );
			}			
		}
		
	}

	//=========================================================================================
	//
	// Private Methods
	//
	//=========================================================================================	
	
	private float updateTechFactorA( float kOld, float kBought  ) {

		// Research points are added from current labor before A is replaced by the computed value,
		// which is also returned.
		addRPsToTechActivity();
		
		return techFactor = calculateForTestNewValueOfTechFactorA( kOld, kBought );		

	}	
	
	
}
