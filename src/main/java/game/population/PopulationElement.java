package game.population;

import game.people.Ethnicity;

/**
 * An ethnically-designated part of the overall population.
 */

public class PopulationElement {


   /**
    * The ethnicity of this part of population.
    */

   private Ethnicity ethnicity;

   /**
    * The population of this element.
    */

   private float population = 0f;

   /**
    * Constructs a population element.
    */

   public PopulationElement () {}

   /**
    * Constructs a population element.
    *
    * @param _ethnicity  The ethnicity of this element of the population.
    * @param _population Population of this element.
    */

   public PopulationElement (Ethnicity _ethnicity, float _population) {
      ethnicity = _ethnicity;
      population = _population;
   }

   /**
    * Adds population, changing the size of the population. This can
    * also be used with negative population.
    *
    * @param value Change in population to be made.
    */
   
   public void addPopulation (float value) {
      population += value;
      // Clamped at zero here. setPopulation does no clamping.
      if (population < 0) population = 0;
   }

   /**
    * @return For debugging: Detailed display of the population of
    * this element.
    */

   public String displayPopulation () {
      // Needs an ethnicity. After the no-argument constructor it is null, and getName would throw
      // a NullPointerException.
      return ethnicity.getName()
         + ", population is " + Math.round (population);
   }

   /**
    * @return The ethnicity of this element of the population.
    */

   public Ethnicity getEthnicity () {
      return ethnicity;
   }

   /**
    * @return The military fighting population.
    */

   public float getFightingPopulation () {
      // The whole population counts as fighting population.
      return population;
   }

   /**
    * @return The population.
    */

   public float getPopulation () {
      return population;
   }

   /**
    * Sets the ethnicity of this element of the population.
    *
    * @param _ethnicity Ethnicity
    */

   public void setEthnicity (Ethnicity _ethnicity) {
      ethnicity = _ethnicity;
   }

   /**
    * Sets the population.
    *
    * @param _population Population
    */

   public void setPopulation (float _population) {
      population = _population;
   }

   /**
    *
    * @return  Short display.
    */

   public String shortDisplay () {
      // Also needs a non-null ethnicity. toString relies on it.
      return (ethnicity.getName()
              + " (" + Math.round(population) + ")");
   }

   /**
    * Redefined for display of population.
    *
    * @return Description on single line
    */

   public String toString () {
      return shortDisplay();
   }
}
