/*
 * Keeps one Infrastructure per name in a HashMap keyed by its getName(), so adding an entry whose
 * name already exists replaces the earlier one. At game start it is filled from every sector in
 * the settlement plan plus four fixed entries. Later, callers grow entries either by a spend
 * amount converted through the entry's final price or by raw units. Per-turn passes decay or scale
 * every entry in place, in HashMap order rather than insertion order.
 */
package game.economics.infrastructure;

import game.economics.SquareEconomy;
import game.economics.sector.SectorInfo;
import game.economics.settlement.Sector;
import game.economics.settlement.SectorList;
import game.libraries.general.Rand;
import game.libraries.output.Output;

import java.util.HashMap;
import java.util.Iterator;

public class InfrastructureList
{
   /**
    * Raw map from name String to Infrastructure; the key is taken from infra.getName() when the
    * entry is put.
    */
   private HashMap infrastructure;
  
   public InfrastructureList()
   {
      initData();
   }


   /**
    * Each sector's name is mapped to an infrastructure name, and that entry starts with the
    * sector's kapital. Then four fixed entries follow. With rand 1.0 and effPop 2, "consumer
    * stuff" starts at 300 and "res for prod" at 44.8.
    */
   public void addAllInfrastructureAtStart(SquareEconomy econ, double effPop)
   {
      SectorList sectorList = econ.getSettlementPlan().getSectorList();
      Iterator iter = sectorList.getAllSectors();
      while(iter.hasNext())
      {
         Sector sec = (Sector) iter.next();
         String infraName = SectorInfo.getInfraNameFromSectorName(sec.getName());
         Infrastructure infra = Infrastructure.factory(infraName, sec.getKapital(), econ);
         addInfrastructure(infra);
      }
      
      // One random factor is drawn and shared, so "consumer stuff" and "res for prod" keep their
      // 150 : 22.4 ratio.
      float rand = Rand.nextRange(0.8f, 1.2f);
      Infrastructure infra = Infrastructure.factory("consumer stuff", 150*rand*effPop, econ);
      addInfrastructure(infra);
      // These two start at zero but are still added, so name lookups for them succeed later.
      infra = Infrastructure.factory("food for people", 0, econ);
      addInfrastructure(infra);

      infra = Infrastructure.factory("res for prod", 22.4*rand*effPop, econ);
      addInfrastructure(infra);
      infra = Infrastructure.factory("Army Supplies", 0, econ);
      addInfrastructure(infra);
   }


   
   public void addInfraToEconomy(Infrastructure infra)
   {
      // A duplicate only logs a warning; the put below still replaces the old entry.
      if ( infrastructureExistsHere(infra.getName()) )
      {
         Output.economics.println(">>> Warning, trying to add infra type \""
            + infra.getName() + "\" that alredy exists here");
      }
      addInfrastructure(infra);
   }
  

   public void addInfrastructure(Infrastructure infra)
   {
      infrastructure.put(infra.getName(), infra);
   }

   /**
    * The spend is turned into units by dividing by the final price, so 50 at a price of 2.5 adds
    * 20 units. An unknown name only logs an error.
    */
   public void addToInfrastructure(String infraTypeName, float amountToBuy)
   {
      Infrastructure infra = (Infrastructure) infrastructure.get(infraTypeName);
      if (infra != null)
         infra.addToValue(amountToBuy/infra.getFinalPrice());
      else
         Output.economics.println("Error: Infrastructure " + infraTypeName);
   }


   /** returns true if amount added </BR>
    * returns false if no infra for infraTypeName */
   public boolean addToInfrastructureXUnits(String infraTypeName, float unitsToAdd)
   {
      // Unlike addToInfrastructure, this adds units directly and reports an unknown name through
      // the return value instead of logging.
      Infrastructure infra = (Infrastructure) infrastructure.get(infraTypeName);
      if (infra != null)
      {
         infra.addToValue(unitsToAdd);
         return true;
      }
      else
         return false;
   }
  
   public void applyDepreciationToInfra()
   {
      Iterator it = getInfrastructure();
      while (it.hasNext())
      {
         Infrastructure infra = (Infrastructure)it.next();
   	   infra.applyDecay();   
      }  
   }
  
   public void applyMultiplyerToAllInfra(float genericInfraX)
   {
      Iterator it = getInfrastructure();
      while (it.hasNext())
      {
         Infrastructure infra = (Infrastructure)it.next();
         // Scales each value in place, so a factor of 0.9 turns 200 into 180.
         infra.setValue(infra.getValue()*genericInfraX);
      }
   }
   
   public Iterator getInfrastructure()
   {
      // Iterates the live map values; adding or removing entries during this iteration makes the
      // HashMap iterator fail.
      return infrastructure.values().iterator();
   }

   public Infrastructure getInfrastructure(String infraName)
   {
      return (Infrastructure) infrastructure.get(infraName);
   }

   public boolean infrastructureExistsHere(String infraTypeName)
   {
      Infrastructure infra = (Infrastructure) infrastructure.get(infraTypeName);
      if (infra != null)
         return true;
      else
         return false;
   }

   private void initData()
   {
      infrastructure = new HashMap();
   }

   public void removeInfrastructure(Infrastructure infra)
   {
      // Removal uses the name the object reports now, which must match the key it was stored
      // under.
      infrastructure.remove(infra.getName());
   }
   
   public void removeInfrastructure(String name)
   {
      infrastructure.remove(name);
   }
}
