/*
 * Static registry of the known resource names. The static initializer puts five entries, keyed by
 * name, into a shared map when the class loads, and lookups, existence checks, counting and
 * printing all read that map. Each entry holds only its name. getResourceInfo logs a message and
 * returns null for an unknown name, while resourceExists returns false without logging. Resource's
 * constructor relies on resourceExists to reject unregistered names.
 */
package game.economics.sector;

import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;

class ResourceInfo {
	
	private String resourceName;
	private static HashMap theResources = new HashMap();
	
	static {

		ResourceInfo tempResourceInfo = new ResourceInfo( "farm" );
		theResources.put( tempResourceInfo.getResourceName(), tempResourceInfo );

		tempResourceInfo = new ResourceInfo( "res" );
		theResources.put( tempResourceInfo.getResourceName(), tempResourceInfo );

		tempResourceInfo = new ResourceInfo( "prod" );
		theResources.put( tempResourceInfo.getResourceName(), tempResourceInfo );

		tempResourceInfo = new ResourceInfo( "serv" );
		theResources.put( tempResourceInfo.getResourceName(), tempResourceInfo );

		tempResourceInfo = new ResourceInfo( "gold mining" );
		theResources.put( tempResourceInfo.getResourceName(), tempResourceInfo );

	}
	
	ResourceInfo( String _resourceName ) {
		resourceName = _resourceName;
	}

	/**
	 * Names come out in HashMap order, which is not the registration order.
	 */
	static Iterator getNamesOfAllResources() {
		return theResources.keySet().iterator();
	}

	static int getNumberOfResources() {
		return theResources.size();
	}

	static ResourceInfo getResourceInfo( String _resourceName ) {
		
		// Lookup is an exact, case-sensitive map get.
		ResourceInfo theResource = (ResourceInfo)theResources.get( _resourceName );
		
		if ( theResource == null ) { 
			Output.economics.println( " Null object in getResourceInfo(String _resourceName) "  );
		}
		
		return theResource;
	}

	String getResourceName() {
		return resourceName;
	}

	static void printNamesOfAllResources() {		
		
		Iterator iter = getNamesOfAllResources();
		String tempResourceName;
		
		while ( iter.hasNext() ) {
			tempResourceName = (String)iter.next();
			
			// Prints every name quoted on one line, then ends the line.
			Output.economics.print( "\"" + tempResourceName + "\" " +  " " );			
		}
		Output.economics.println( " " );
	}

	static boolean resourceExists( String _resourceName ) {
		
		ResourceInfo theResource = (ResourceInfo)theResources.get( _resourceName );

		if ( theResource != null ) {
			return true;
		}
		else {
			return false;
		}
	}

}
