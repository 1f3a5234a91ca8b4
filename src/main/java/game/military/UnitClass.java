/*
 * Represents a live unit built from a UnitArchetype. The constructor makes one Element per
 * archetype entry with that entry's head count, creates a CarrierUnit if any element allows
 * CarryOrder, and registers the unit in Units. Strength, health and personnel are sums over the
 * current elements. When removeArmy takes out the last element, the unit detaches from its
 * TaskForce and leaves Units. Settlers are kept per ethnicity. command is null until setCommand is
 * called, and methods that reach the civilization or square through it depend on it.
 */
package game.military;

import game.gui.Picture;
import game.interfaces.Civilization;
import game.interfaces.Combatant;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.TechnologyDependantString;
import game.interfaces.Unit;
import game.libraries.general.Rand;
import game.military.lists.Units;
import game.people.Ethnicity;
import game.population.PopulationElement;

import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Unit
 * 
 * A Unit is composed of Elements.
 */

public class UnitClass implements Unit, Combatant
{

   private ArrayList elements;

   private UnitArchetype unitType;

   private String name;

   private TaskForce command;

   private MovementData movementData;

   private CarrierUnit carrierUnit;

   /**
    * Maps each Ethnicity to one PopulationElement.
    */
   private Map settlers = new HashMap();

   public UnitClass(String _name, UnitArchetype prototype)
   {
      name = _name;
      movementData = new MovementData(this);
      this.unitType = prototype;
      Iterator listOfUnits = prototype.getElements();
      elements = new ArrayList(10);
      boolean carrier = false;
      while (listOfUnits.hasNext())
      {
         ElementArchetype next = (ElementArchetype)listOfUnits.next();
         float manPower = prototype.getManpower(next);
         Element element = new Element(next, this, manPower);
         // One carrying element is enough to give the whole unit a CarrierUnit.
         if (!carrier && element.allows(CarryOrder.ORDER))
         {
            carrier = true;
         }
         elements.add(element);
      }
      if (carrier)
      {
         carrierUnit = new CarrierUnit(this);
      }
      Units.add(this);
   }

   public void addSettlers(PopulationElement value)
   {
      Ethnicity ethnicity = value.getEthnicity();

      // The first element of an ethnicity is stored as the passed object itself, and later ones
      // add their population into it: 50 then 30 gives one entry of 80.
      PopulationElement element = (PopulationElement)settlers.get(ethnicity);
      if (element == null)
      {
         element = value;
      }
      else
      {
         element.addPopulation(value.getPopulation());
      }
      settlers.put(ethnicity, element);
   }

   public boolean canBeCarried()
   {
      // Sea-going units and carriers cannot be carried; every other unit can.
      return !(isSeaGoing() || canCarry());
   }

   public boolean canCarry()
   {
      return carrierUnit != null;
   }

   public void detach()
   {
      TaskForce command = getCommand();
      command.removeUnit(this);
   }

   public void disband()
   {

      // Personnel return to the population only inside the unit's own civilization.
      Civilization civilization = getCivilization();
      Square square = getCommand().getSquare();
      if (civilization == square.getCivilization())
      {
         // Dispersal removes a share before the rest is returned: 1000 personnel at dispersal 0.2
         // gives back 800.
         float personnel = getPersonnel()
               * (1f - civilization.getDispersal());
         square.getPopulationData().addPopulation(personnel);
      }

      // The square is read through the command before detach, and kill then removes every element.
      detach();
      kill();

   }

   /**
    * Allows convenient iteration through Elements.
    * 
    * @return
    */
   public Iterator elementIterator()
   {
      return elements.iterator();
   }

   public String getArchetypeName()
   {
      return unitType.getName();
   }

   /**
    * Holds only archetypes that still have an element, so it shrinks as elements are removed.
    */
   public Set getArchetypeSet()
   {
      Set result = new HashSet();
      Iterator iterator = elementIterator();
      while (iterator.hasNext())
      {
         Element element = (Element)iterator.next();
         ElementArchetype archetype = element.getArchetype();
         result.add(archetype);
      }
      return result;
   }

   public float getAttackStrength()
   {
      Iterator elems = listElements();
      float result = 0;
      while (elems.hasNext())
      {
         result += ((Element)elems.next()).getAttackStrength();
      }
      return result;
   }

   public BoardingElement getBoardingElement()
   {
      return carrierUnit;
   }

   /**
    * Iterate through elements and sum the manpower of those that can carry
    * @return
    */
   public float getCarryingPersonnel()
   {
      Iterator elementsIterator = elementIterator();
      float result = 0;
      while (elementsIterator.hasNext())
      {
         Element next = (Element)elementsIterator.next();
         if (next.canCarry())
         {
            result += next.getManPower();
         }
      }
      return result;
   }

   public Civilization getCiv()
   {
      return getCivilization();
   }

   public Civilization getCivilization()
   {
      return command.getCivilization();
   }

   public CombatData getCombatData()
   {
      // Builds a new CombatData over the live element list on every call.
      return new CombatData(elements);
   }

   public TaskForce getCommand()
   {
      return command;
   }

   public float getDefenseStrength()
   {
      Iterator elems = listElements();
      float result = 0;
      while (elems.hasNext())
      {
         result += ((Element)elems.next()).getDefenseStrength();
      }
      return result;
   }

   public float getHealth()
   {
      float result = 0;
      for (Iterator elems = listElements(); elems.hasNext();)
      {
         result += ((Element)elems.next()).getHealth();
      }
      return result;
   }

   public Image getImage()
   {
      TechnologyDependantString imageName = unitType.getImage();
      // The image name is chosen according to the owning civilization's technologies.
      String name = imageName.getString(getCiv().getTechnologies());
      
      return Picture.get(name);
   }

   public MovementElement getMovementData()
   {
      return movementData;
   }

   public String getName()
   {
      return name;
   }

   public float getNumberOfElements()
   {
      // This is a count of elements, returned as a float, not a head count.
      return elements.size();
   }

   /**
    * Iterate through elements and sum their numbers
    * @return
    */
   public float getPersonnel()
   {
      Iterator elementsIterator = elementIterator();
      float result = 0;
      while (elementsIterator.hasNext())
      {
         Element element = (Element)elementsIterator.next();
         result += element.getManPower();
      }
      return result;
   }

   public boolean hasSettlers()
   {
      return settlers.size() > 0;
   }

   public boolean isCoastal()
   {
      return unitType.isCoastal();
   }

   public boolean isSeaGoing()
   {
      return unitType.isSeaGoing();
   }

   public void kill()
   {
      // Iterates a copy because removeArmy removes from elements. The last removal also detaches
      // the unit and removes it from Units.
      ArrayList copy = (ArrayList)elements.clone();
      for (Iterator elementsIter = copy.iterator(); elementsIter.hasNext();)
      {
         removeArmy((Element)elementsIter.next());
      }

   } // kill

   /**
    * Allows convenient iteration through Elements.
    * 
    * @return
    */
   public Iterator listElements()
   {
      return elements.iterator();
   }

   /** 
    * Allows iteration through units - for consistency with Task Force
    */
   public Iterator listUnits()
   {
      // Lets callers that handle a TaskForce treat a single unit as a one-unit list.
      ArrayList units = new ArrayList(1);
      units.add(this);
      return units.iterator();
   }

   void removeArmy(Element deadElem)
   {
      elements.remove(deadElem);
      // An empty unit leaves its TaskForce and the Units list.
      if (elements.isEmpty())
      {
         detach();
         Units.remove(this);
      }
   } //removeArmy

   public void removeSettlers(PopulationElement populationElement, float population)
   {
      populationElement.addPopulation(-population);

      // Drops the ethnicity once fewer than one person remains: 80 minus 79.5 leaves 0.5, so the
      // entry is removed.
      if (populationElement.getPopulation() < 1)
         settlers.remove(populationElement.getEthnicity());
   }

   public void setCommand(TaskForce value)
   {
      command = value;
   }

   public void setName(String value)
   {
      name = value;
   }

   /**
    * Set the training level across all elements 
    * @param training
    */
   private void setTraining(float training)
   {
      Iterator iter = listElements();
      while (iter.hasNext())
      {
         Element next = (Element)iter.next();
         next.setTraining(training);
      }

   }

   public Iterator settlersIterator()
   {
      return settlers.values().iterator();
   }

   public void takeDamageRatio(float damage)
   {
      // Damage scales with each element's current health: a ratio of 0.1 on health 200 deals 20.
      // The loop walks a snapshot of the list.
      ArrayList arrayClone = new ArrayList(elements);
      for (Iterator iterator = arrayClone.iterator(); iterator.hasNext();)
      {
         Element element = (Element)iterator.next();
         element.takeDamage(damage * element.getHealth());
      }

   }

   public String toString()
   {
      return "Unit: "
            + getCiv().getName() + " "
            + getName() + " "
            + getHealth();
   }

   public boolean wantsToFlee()
   {
      Iterator elems = listElements();
      float morale = 0;
      while (elems.hasNext())
      {
         Element next = (Element)elems.next();
         float nextMorale = next.getModifiedMorale(null);
         morale += nextMorale;
      }
      // Morale per head is doubled before being passed to Rand.nextBoolean: a morale sum of 100
      // over 400 personnel gives 0.5.
      morale /= getPersonnel();
      morale *= 2;
      return Rand.nextBoolean(morale);
   }
}
