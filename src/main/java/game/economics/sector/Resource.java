/*
 * Holds a named resource amount, stored as sites. The constructor accepts only names registered in
 * ResourceInfo; an unknown name logs an error and leaves the name "None" with zero sites.
 * addToSites clamps at zero, so 3 plus −5 gives 0.
 */
package game.economics.sector;

import game.libraries.output.Output;

class Resource {
	
	String resourceName = "None";
	float sites = 0; //sites really is for resources
		
	Resource( String _resourceName, float _sites ) {

		if ( ResourceInfo.resourceExists( _resourceName ) ) {
			resourceName = _resourceName;
			sites  = _sites;
		}
		else {
			Output.economics.println( "Error: in Resource Constructor -- " + 
					"Resource of name " + _resourceName + " does not exist " );
		}
		
	}

	float addToSites( float additional ) {
		
		sites += additional;
		
		if ( sites < 0 )
			sites = 0;
		
		return sites;
	}
	
	String getName() {
		return resourceName;
	}
	
	float getSites() {
		return sites;
	}
	
	public String toString() {
		
		return resourceName + ": " + sites;
		
	}
	
}
