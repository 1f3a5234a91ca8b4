package game.economics.settlement;

import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;

/**
 * SectorList is a wrapper class for a collection of sectors.
 * 
 */
public class SectorList {

	//sectors keyed by sector name
	private HashMap sectors = new HashMap();

	/**
	 * Adds the sector into its collection of sectors.
	 * 
	 * @param s
	 */
	public void add(Sector s) {
		// Sectors are keyed by name, so adding a second sector with the same name replaces the
		// first.
		sectors.put(s.getName(), s);
	}
	/**
	 * Gives an iterator over all of the sectors.
	 * @return
	 */
	public Iterator getAllSectors() {
		// The order follows the HashMap, not the order in which sectors were added.
		return sectors.values().iterator();
	}
	
	/**
	 * Returns the sector with the given name. 
	 * @param sectorName
	 * @return
	 */
	public Sector getSector( String sectorName) {
		
		Sector tempSec = (Sector)sectors.get(sectorName);
		// An unknown name is logged and null is returned, so callers must check for null.
		if (tempSec == null) {
			Output.economics.println("ERROR null sector: "
					+sectorName);
		}		

		return tempSec;
	}

	/**
	 * @return Returns the sectors.
	 */
	public final HashMap getSectors() {
		// This is the live map, so changes made through it change this list.
		return sectors;
	}


}
