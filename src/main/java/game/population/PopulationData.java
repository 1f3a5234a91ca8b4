package game.population;

import game.interfaces.Administration;
import game.interfaces.Square;
import game.libraries.general.Distribution;
import game.libraries.general.Rand;
import game.libraries.output.Output;
import game.people.Ethnicity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Population of the square. The population is represented as a
 * distribution of different ethnicities: each ethnicity is a key and
 * its share of the population is the data associated with the key.
 * The total population is separately stored.
 */

public class PopulationData extends Distribution {


   /**
    * Square this population data refers to.
    */
   
   Square square;

   /**
    * Total population in the square.
    */

   float population = 0.0f;

   /**
    * Constructs a population data element.
    *
    * @param _square Square this population data refers to.
    */
   
   public PopulationData (Square _square) {
      square = _square;
   }

   /**
    * Adds the population data of one ethnic group, will automatically
    * change the ethnic distribution so that the sum remains 1.
    *
    * @param ethnicity Ethnicity of this element of the population.
    */

   public void addEthnicGroup (Ethnicity ethnicity) {
      // Only the share is set here; the total population is unchanged.
      setData (ethnicity, 1.0f);
      equalize();
   }

   /**
    * Adds the population data of one ethnic group, will automatically
    * change the ethnic distribution so that the sum remains 1.
    *
    * @param ethnicity Ethnicity of this element of the population.
    * @param numbers   Population in this element of the population.
    */

   public void addEthnicGroup (Ethnicity ethnicity, float numbers) {
      // The old total is passed before it is raised below. Swapping these two lines changes what
      // add receives.
      add (ethnicity, numbers, population);
      population += numbers;

      // A group brought to zero or below is dropped from the distribution, so iterators no longer
      // return it.
      if (getData(ethnicity) <= 0.0f) {
         remove (ethnicity);
      }
   }

   /**
    * Adds to the total population, keeping the existing ethnic
    * profile.
    *
    * @param value Population to add.
    */
   
   public void addPopulation (float value) {
      // Shares are untouched, so every group grows in proportion.
      population += value;      
   }

   /**
    *
    * @param value The element of population to add. This will add a
    * part (which can be the whole population) of an existing ethnic
    * group. If there is no such ethnic group, it will be added.
    */

   public void addPopulation (PopulationElement value) {
      addEthnicGroup (value.getEthnicity(),
            value.getPopulation());
   }

   /** 
    * @return Debugging. Returns total population in the square.
    */

   public String displayPopulation () {
      return "Population is "
         + Math.round (population);
   }

   /**
    * @return The dominant ethnic group.
    */

   public PopulationElement getDominant () {
      float maximum = 0.0f;
      List list = new ArrayList();

      for (Iterator iterator = populationIterator();
            iterator.hasNext(); ) {
         PopulationElement element = (PopulationElement) iterator.next();
         float value = element.getPopulation();
         // Ties are kept with >= and one of them is picked at random. A group with zero population
         // can still be returned when nothing is larger.
         if (value >= maximum) {
            if (value > maximum) list.clear();
            maximum = value;
            list.add (element);
         }
      }
      int ind = Rand.nextInt (list.size());
      PopulationElement result = (PopulationElement) list.get (ind);

      return result;
   }

   /**
    * Returns the total population of the square.
    * @return Population.
    */
   
   public float getPopulation () {
      return population;
   }

   /**
    * @param ethnicity Ethnicity we are interested in.
    * @return Population of that particular ethnicity.
    */

   public float getPopulation (Ethnicity ethnicity) {
      // Share times total: 0.25 of 4000 gives 1000.
      return population * getData(ethnicity);
   }

   /**
    * Increase population. The increase may be negative; if the
    * population would drop below zero, an error is reported and the
    * population is cleared.
    *
    * @param growth Growth of the population.
    * @return The resulting population.
    */

   public float grow (float growth) {

      // This is for reporting errors when people would have to die

      population += growth;
      // On underflow the total becomes 0 and every ethnic share is cleared.
      if (population < 0) {
         Output.economics.println
            ("** Error, trying to remove more population than exists in "
               + square.toString());
         population = 0;
         clear();
      }
      return population;
   }

   /**
    * Helper method to calculate the change in population for growth.
    *
    * @param food Food produced in this square.
    */

   private void growPopulation (float food) {
      
      float foodEatenPerHead = food / population;

      float modifier = 0.001f / (foodEatenPerHead + 0.001f);
      float growthRate = 1.04f - modifier * modifier;

      population *= growthRate;
   }

   /**
    * Checks if there is a population in this square.
    *
    * @return true if population is positive, false otherwise.
    */

   public boolean isPopulated () {
      return (population > 0);
   }
   
   /**
    * Returns an iterator that can go over the entire population data
    *
    * @return Iterator
    */

   public Iterator populationIterator () {
      return new PopulationIterator (this);
   }

   /**
    * Removes a certain amount of population. This is based on the
    * population iterator, and it removes the first ethnic group for
    * which this is possible.
    *
    * @param value The value of the population to remove.
    * @return The resulting PopulationElement.
    */

   public PopulationElement removeForMigration (float value) {
      for (Iterator iterator = populationIterator();
            iterator.hasNext(); ) {
         PopulationElement populationElement =
            (PopulationElement) iterator.next();
         // The test is strictly greater, so migration never empties a group completely. The
         // returned element holds exactly value.
         if (populationElement.getPopulation() > value) {
            populationElement.setPopulation (value);
            // The element is a fresh copy from the iterator, so overwriting its population does
            // not touch this data. Removal goes through addEthnicGroup with a negative amount.
            removePopulation (populationElement);
            return populationElement;
         }
      }
      return null;
   }

   /**
    * Removes a part of the population.
    * 
    * @param value The population element to remove.
    */
   
   public void removePopulation (PopulationElement value) {
      addEthnicGroup (value.getEthnicity(),
            -value.getPopulation());
   }

   public void setPopulation (float value) {
      population = value;
   }

   /**
    * Stores the population of each ethnic group in the administration.
    *
    * @param administration Administration receiving the ethnic populations.
    */

   public void storeEthnicGroups (Administration administration) {
      Iterator iterator = iterator();
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         Ethnicity ethnicity = (Ethnicity) entry.getKey();
         // Converts the stored share into a headcount.
         float proportion = ((Float) entry.getValue()).floatValue();
         administration.addEthnicPopulation
            (ethnicity, proportion * population);
      }
   }

   /**
    * An iterator to run through all ethnic elements of a population
    * data element, and so to serve the vast number of population
    * manipulation operations we need anyway.
    */

   public static class PopulationIterator implements Iterator {

      /**
       * The population data we are iterating through.
       */

      PopulationData populationData;

      /**
       * The distribution iterator.
       */
   
      Iterator iterator;

      public PopulationIterator (PopulationData _populationData){
         populationData = _populationData;
         iterator = populationData.iterator();
      }

      public boolean hasNext () {
         return iterator.hasNext();
      }

      public Object next () throws NoSuchElementException {
         Map.Entry entry = (Map.Entry) iterator.next();
         Ethnicity ethnicity = (Ethnicity) entry.getKey();
         float proportion = ((Float) entry.getValue()).floatValue();
         // A new element is built from share × total on every call. Changing it never alters the
         // population data.
         return new PopulationElement (ethnicity,
               proportion * populationData.getPopulation());
      }

      public void remove () throws UnsupportedOperationException {
         // The iterator is read-only. Changes go through addEthnicGroup instead.
         throw new UnsupportedOperationException
            ("Cannot remove in element iterator");
      }

   }

}
