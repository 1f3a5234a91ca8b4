/*
 * Holds a technology name, a start level and a list of military tech effects. As an Observer it
 * passes every notification it receives on to its own observers, with null data.
 */
package game.military;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

public class TechRequirement extends Observable
    implements
      Observer
{
   private String itsTech;

   private float startLevel = 0;

   private ArrayList effects = new ArrayList(1);

   public void addEffect(MilitaryTechEffect effect)
   {
      effects.add(effect);

   }

   public Iterator effectsIterator()
   {
      return effects.iterator();
   }

   public float getStartLevel()
   {
      return startLevel;
   }

   public String getTech()
   {
      return itsTech;
   }

   public void setStartLevel(float level)
   {
      startLevel = level;
   }

   public void setTechnology(String technology)
   {
      itsTech = technology;
   }

   /* (non-Javadoc)
    * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
    */
   public void update(Observable observed, Object data)
   {
     // Observable.notifyObservers does nothing unless the changed flag is set, and it clears the
     // flag afterwards, so both calls are needed for each relay.
     setChanged();
     notifyObservers(null);
   }

}
