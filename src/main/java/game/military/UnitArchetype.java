/*
 * Describes a unit type as a map from element archetype to head count. Instances are loaded
 * through the static XML handler, whose store puts them in the static units map by name and
 * registers them with Economics as buildables. UnitClass instances are built from an archetype
 * with serial names. Cost, manpower and effectivity are sums over the element entries.
 * Buildability requires every element to be buildable and lets a more effective obsoleting
 * archetype take over.
 */
package game.military;

import game.economics.Economics;
import game.interfaces.Administration;
import game.interfaces.Buildable;
import game.interfaces.Civilization;
import game.interfaces.Cost;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.TechnologyDependantString;
import game.interfaces.Unit;
import game.libraries.parser.XML;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UnitArchetype implements Buildable
{

   public static class ElementData
   {
      public String name;

      public float number;
   };

   private String name;

   private Cost costToBuildIt;

   private HashMap itsElements;

   /**
    * Starts at 1 and is post-incremented per created unit, so names run "name 1", "name 2" and so
    * on per archetype.
    */
   private int numberOfUnits = 1; // Serial number of units of this type

   private TechnologyDependantString imageName;

   /**
    * An empty string means no archetype obsoletes this one; otherwise it holds the name looked up
    * in units.
    */
   private String obsolete = "";

   private static Map units = new HashMap();

   private boolean seaGoing = false;

   private boolean coastal = false;

   /**
    * Assigned in the static initializer at the bottom of the class.
    */
   private static XML xml;

   public UnitArchetype()
   {
      itsElements = new HashMap();
   } // Constructor

   /**
    * A repeated archetype overwrites its earlier count. Each call overwrites seaGoing and coastal,
    * so the element added last decides both flags.
    */
   public void addElement(ElementData value)
   {
      ElementArchetype elementArchetype = ElementArchetype.get(value.name);
      itsElements.put(elementArchetype, new Float(value.number));
      seaGoing = elementArchetype.getCategory().isSeaGoing();
      coastal = elementArchetype.getCategory() == Category.COASTAL;

   }

   /**
    * Unlike addElement, this leaves the sea-going and coastal flags unchanged.
    */
   public void addElements(ElementArchetype archType, float number)
   {
      itsElements.put(archType, new Float(number));
   }

   public void addToList()
   {
      // Goes through the XML handler's store, so a later archetype with the same name replaces the
      // earlier map entry.
      xml.store(this);
   }

   public Square buildSquare(Administration administration)
   {
      Square result = null;
      if (isSeaGoing())
      {
         result = administration.getPort();
      }
      else
      {
         result = administration.getSquare();
      }

      // Returns null when there is no port or home square, or when the archetype is not buildable
      // with the obsolescence check applied.
      return result != null && isBuildable(administration.getCivilization(), true)
            ? result
            : null;
   }

   public Object createInstance(Civilization civ, Square square)
   {
      Unit builtUnit = new UnitClass(createName(), this);
      // UnitClass starts with a null command, so the unit must be handed to the high command
      // before getCommand().setSquare can be called on it.
      civ.getHighCommand().addNewUnit(builtUnit);
      builtUnit.getCommand().setSquare(square);
      return builtUnit;
   }

   public Object createInstance(TaskForce taskForce)
   {
      Unit builtUnit = new UnitClass(createName(), this);
      taskForce.addNewUnit(builtUnit);
      return builtUnit;
   }



   private String createName()
   {
      // Uses the counter, then increments it, so each unit of this archetype gets a distinct
      // number.
      return name + " " + numberOfUnits++;
   }

   public static UnitArchetype get(String name)
   {
      return (UnitArchetype)units.get(name);
   }

   /* (non-Javadoc)
    * @see game.interfaces.Buildable#getBuildableCategory()
    */
   public String getBuildableCategory()
   {
      String result = "army unit";
      if (isSeaGoing())
      {
         result = "navy unit";
      }
         
      return result;
   }

   public Cost getCost()
   {
      // Zero training adds nothing to services.
      return getCost(0f);
   }

   /**
    * @param trainingLevel training level whose cost is added to the services
    * @return the combined cost of all elements
    */
   public Cost getCost(float trainingLevel)
   {
      ElementCost result = new ElementCost();
      for (Iterator it = getElements(); it.hasNext();)
      {
         ElementArchetype archetype = (ElementArchetype)it.next();
         ElementCost nextCost = archetype.getCost(getManpower(archetype));
         float trainingCost = nextCost.getTrainingCost();
         float services = nextCost.getServices();
         // Training raises services in proportion to the level: services 10, training cost 4 and
         // level 0.5 give 12.
         services += trainingCost * trainingLevel;
         nextCost.setServices(services);
         result.add(nextCost);
      }
      float personnel = getManpower();
      // Recruits are overwritten with the unit's total head count after the element costs are
      // summed.
      result.setRecruits(personnel);
      return result;
   }

   /**
    * @param civ
    * @return summed element effectivity per unit of cost and manpower
    */
   public float getEffectivity(Civilization civ)
   {
      float strength = 0;
      ElementCost cost = (ElementCost)getCost();
      // The divisor is cost times manpower. For example, element effectivities 3 and 5, a total
      // cost of 2 and manpower 100 give 8 / 200 = 0.04.
      float totalCost = cost.totalCostInK(0);
      totalCost *= getManpower();
      for (Iterator it= getElements(); it.hasNext();)
      {
         ElementArchetype next = (ElementArchetype) it.next();
         strength += next.getEffectivity(civ);
      }
      return strength / totalCost;
   }

   /**
    * Follows HashMap key order, so the order of elements is unspecified.
    */
   Iterator getElements()
   {
      return itsElements.keySet().iterator();
   } // getElements

   public TechnologyDependantString getImage()
   {
      return imageName;
   }

   public float getManpower()
   {
      float result = 0;
      Iterator elementIterator = getElements();
      while (elementIterator.hasNext())
      {
         ElementArchetype next = (ElementArchetype) elementIterator.next();
         result += getManpower(next);
      }
      return result;
   }

   public float getManpower(ElementArchetype type)
   {
      // An archetype not in this unit counts as zero men.
      Float number = (Float)itsElements.get(type);
      if (number == null)
         return 0;
      return number.floatValue();

   }

   public String getName()
   {
      return name;
   } // getName

   public String getObsolete()
   {
      return obsolete;
   }

   public static XML getXML()
   {
      return xml;
   }

   public boolean isBuildable(Civilization civ, boolean obsoleteCheck)
   {
      for (Iterator it = getElements(); it.hasNext();)
      {
         ElementArchetype next = (ElementArchetype)it.next();
         if (!next.isBuildable(civ))
            return false;
      }
      // The obsoleter is checked with obsoleteCheck false, so the lookup stops after one step even
      // if two archetypes name each other. Equal effectivity keeps this archetype buildable.
      if (obsoleteCheck && obsolete.length() != 0)
      {
         UnitArchetype obsoleter = UnitArchetype.get(obsolete);
         if (obsoleter.isBuildable(civ, false)
               && getEffectivity(civ) < obsoleter.getEffectivity(civ))
            return false;
      }
         
      return true;
   }

   public boolean isCoastal()
   {
      return coastal;
   }

   public boolean isSeaGoing()
   {
      return seaGoing;
   }

   public void setImage(TechnologyDependantString value)
   {
      imageName = value;
   }

   public void setImage(String value)
   {
      imageName = new TechnologyDependantString(value);
   }

   public void setName(String value)
   {
      name = value;
   } // setName
   
   public void setObsolete(String obsolescingUnitName)
   {
      obsolete = obsolescingUnitName;
   }
   
   public String toString()
   {
      StringBuffer buffer = new StringBuffer(getName());
      for (Iterator iter = itsElements.keySet().iterator(); iter.hasNext();)
      {
         Object nextValue = iter.next();
         buffer.append(" ").append(nextValue).append(": ");
         buffer.append(itsElements.get(nextValue));
      }
      return buffer.toString();
   }

   public static String unitArchetypesToString()
   {
      // Lists the registered names, each on a new line with a CRLF and indent, in map order.
      String result = "Unit archetypes:";
      for (Iterator iterator = units.keySet().iterator(); iterator.hasNext();)
      {
         String name = (String)iterator.next();
         result += "\r\n    " + name;
      }
      return result;
   }

   /*-----------------------------------------------------------------------*/

   static
   {
      // The handler makes blank archetypes for the "unit" tag, resolves references by name, and
      // store registers a finished archetype in the map and with Economics.
      xml = new XML()
      {
         public Object getInstance()
         {
            return new UnitArchetype();
         }

         public Object getInstance(String name)
         {
            return UnitArchetype.get(name);
         }

         public String getTag()
         {
            return "unit";
         }

         public void store(Object object)
         {
            UnitArchetype unitArchetype = (UnitArchetype)object;
            UnitArchetype.units
                  .put(unitArchetype.getName(), unitArchetype);
            Economics.registerBuildable((Buildable)object);
         }
      };
   }

}
