/*
 * Fills an object from a parsed Element by reflection, all in the constructor. It first maps each
 * public field, then each public one-argument set or add method, under a lower-cased key. Children
 * of the element are matched to those keys by lower-cased tag and handed to the mapped setter. A
 * non-null parent is passed to a one-argument setParent method before any data is applied.
 */
package game.libraries.parser;

import game.libraries.output.ErrorDisplay;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*	<H1>ObjectBuilder</H1>
 *	Uses reflection to set fields or methods in the given object.
 *	Will find setParent automatically.
 */
public class ObjectBuilder
{  private Map settings = new HashMap();
   
   //    c'tor
   //////////////////////////////////////////////
   public ObjectBuilder( Element element, Object parent, Object object)
   {  settings.clear();
      // Fields must be mapped before accessors, because accessor registration looks up the same
      // keys in this map.
      assembleFields( object);
      // Runs before setAllData, so setParent has already been called when the first child value is
      // set.
      assembleAccessors( parent, object);
      // Only child elements are applied; the element's own attributes and text are not read here.
      setAllData( element, parent, object);
   }
   
   //    assembleAccessors
   //////////////////////////////////////////////
   private void assembleAccessors( Object parent, Object object)
   {  Class cls = object.getClass();
      // getMethods returns only public methods, inherited ones included, so non-public setters are
      // never found.
      Method[] methods = cls.getMethods();
      
      for( int ind = 0; ind < methods.length; ind++)
      {  Method method = methods[ ind];
         
         // check for one parameter (to set)
         Class[] params = method.getParameterTypes();
         // Only one-argument methods can receive a single element value or parent.
         if( params.length != 1)
            continue;
         
         // Look for set methods
         String name = method.getName();
         
         // if this is parent, set it
         if( (parent != null) && "setParent".equals( name))
         {  Object[] objs = {parent};
            // setParent is called here and never added to the map; with a null parent it falls
            // through and is registered under the key "parent".
            try
            {  method.invoke( object, objs);
            } catch( IllegalAccessException e)
            {  ErrorDisplay.exit( "ObjectBuilder setParent", e);
            } catch( InvocationTargetException e)
            {  ErrorDisplay.exit( "ObjectBuilder setParent", e);
            }
            // Skips the set/add check so setParent is not also mapped as a data setter.
            continue;
         }
         
         // check for setAbc or addAbc
         SetMethod set = null;
         // The bare names "set" and "add" are excluded because they would leave an empty key.
         if( (name.startsWith("set") && (! name.equals("set"))) ||
             (name.startsWith("add") && (! name.equals("add"))))
         {  // generate the name without 'Set', and lower case
            // Drops the three-letter prefix: setMaxSize and addMaxSize both map to "maxsize", the
            // same key as a tag <MaxSize>.
            String key = name.substring( 3).toLowerCase();
            // A public field with the same lower-cased name is already stored as a SetField, so
            // the cast fails.
            try               // bug catcher
            {  set = (SetMethod) settings.get( key);
            } catch( ClassCastException e)
            {  Object setter = settings.get( key);
               // setter cannot be null here because a ClassCastException needs a stored value.
               System.out.println( "Error in setting method for " + key + 
                  " class should be SetMethod, but is " + setter.getClass().getName());
               // Returning ends the whole method scan, so later methods of the object are not
               // registered.
               return;
            }
            
            // The first method for a key creates the SetMethod; later ones for the same key are
            // offered to it through add.
            if( set == null)
            {  set = new SetMethod( object, method);
               // A later method for the same key goes to add, and if add refuses it the build
               // stops through ErrorDisplay.exit.
               settings.put( key, set);        // if doesn't exist, make it
            } else if( ! set.add( method))
               ErrorDisplay.exit( "Duplicate setters for " + key +
                  " in " + object.getClass().getName(), null);
         }
      }
   }
   
   //    assembleFields
   //////////////////////////////////////////////
   private void assembleFields( Object object)
   {  Class cls = object.getClass(); 
      // getFields returns only public fields, inherited ones included.
      Field[] fields = cls.getFields();
      for( int ind = 0; ind < fields.length; ind++)
      {  Field field = fields[ ind];
         
         SetField set = new SetField( object, field); 
         // A later field with the same lower-cased name replaces an earlier one in the map.
         settings.put( field.getName().toLowerCase(), set);
      }
   }

   //    setAllData
   //////////////////////////////////////////////
   private void setAllData( Element element, Object parent, Object object) 
   {  //   set each sub-element on the object
      // The element's children are taken as Elements; each one sets one value on the object.
      Iterator iter = element.iterator();
      while( iter.hasNext())
      {  Element component = (Element) iter.next();
         
         // Children are applied in document order, so a repeated tag calls its setter again for
         // each occurrence.
         setData( component, object);
      }
   }
   
   //    setData
   //////////////////////////////////////////////
   private void setData( Element element, Object object) 
   {  String key = element.getTag().toLowerCase();
         
      // Matching ignores case because both tag and key are lower-cased.
      AbstractSetter set = (AbstractSetter) settings.get( key);
      if( set != null)
         set.set( element);
      else
         System.out.println( "Setter not found for " + key + " in " + object.getClass().getName());
   }
}
