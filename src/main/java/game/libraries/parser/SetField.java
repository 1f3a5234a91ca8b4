/*
 * Stores the trimmed text of a parsed element into one public field of the owner object,
 * converting it to the field's type. The type name chooses among int, float, byte, long, String
 * and the other primitives. Any non-primitive type other than String gets a new instance, filled
 * recursively by ObjectBuilder from the element's children, with the owner as its parent. A value
 * that does not parse, or a field that cannot be written, is reported through ErrorDisplay.exit.
 */
package game.libraries.parser;

import game.libraries.output.ErrorDisplay;

import java.lang.reflect.Field;

/*	<H1>SetField</H1>
 */
public class SetField extends AbstractSetter
{  private Field field;
   
   // c'tor
   /*******************************************/
   public SetField( Object owner, Field fld)
   {  super( owner);

      // The field is written on the owner stored in the base class object.
      field = fld;
   }
   
   // set
   /*******************************************/
   public void set( Element elem)
   {  // field can be any one of various sorts of objects
      // possibly even hash maps and sets but for now
      // stay simpler
      String data = elem.getContents();
      // Surrounding spaces are removed, so contents " 12 " sets an int field to 12.
      if( data != null)
         data = data.trim();
      // Type names of primitives are their keywords, such as "int", while reference types use full
      // names such as "java.lang.String".
      Class cls = field.getType();
      String cln = cls.getName();
            
      // The four most common numeric types get their own methods; the remaining primitives fall to
      // setPrimitive.
      if( cln.equals( "int"))
         setInt( data);
      else if( cln.equals( "float"))
         setFloat( data);
      else if( cln.equals( "byte"))
         setByte( data);
      else if( cln.equals( "long"))
         setLong( data);
      else if( cln.equals( "java.lang.String"))
         setString( data);
      else if( cls.isPrimitive())
         setPrimitive( data);
      else    // any other type is built as an inner object
         setInnerObject( elem);
   }
   
   //    setByte
   /*******************************************/
   private void setByte( String value)
   {  String name = field.getName();
      
      // With no text the field keeps its current value.
      if( value != null)
        try
        {  byte byt = Byte.parseByte( value);
           // Values outside -128 to 127, such as "200", make parseByte throw and are reported as
           // not a number.
           field.setByte( object, byt);
        } catch( NumberFormatException e)
        {  ErrorDisplay.exit( "Not a number in XML field " + name + ": " + value, e);
        } catch( IllegalAccessException e)
        {  ErrorDisplay.exit( "ObjectBuilder setByte " + name + ", value " + value, e);
        }
   }
   
   //      SetFloat
   /*******************************************/
   private void setFloat( String value)
   {  String name = field.getName();
      
      // parseFloat accepts forms such as "1.5", "2e3" and "NaN".
      if( value != null)
        try
        {  float number = Float.parseFloat( value);
           field.setFloat( object, number);
        } catch( NumberFormatException e)
        {  ErrorDisplay.exit( "Not a number in XML field " + name + ": " + value, e);
        } catch( IllegalAccessException e)
        {  ErrorDisplay.exit( "ObjectBuilder setFloat " + name + ", value " + value, e);
        }
   }
   
   //    setInnerObject
   /*******************************************/
   private void setInnerObject( Element element)
   {  String name = field.getName();

      // The field's declared type is instantiated, so it needs an accessible no-argument
      // constructor.
      Class cls = field.getType();
      try
      {  Object inner = cls.newInstance();
         // The owner is passed as parent, so the inner object's setParent receives the owner, and
         // the element's children fill its fields.
         new ObjectBuilder( element, object, inner);
         // The field is assigned only after the inner object is fully built.
         field.set( object, inner);
      } catch( IllegalAccessException e)
      {  ErrorDisplay.exit( "ObjectBuilder setInnerObject " + name, e);
      } catch( InstantiationException e)
      {  ErrorDisplay.exit( "ObjectBuilder setInnerObject " + name, e);
      }
   }
   
   //    setInt
   /*******************************************/
   private void setInt( String value)
   {  String name = field.getName();
      
      // With no text the field keeps its current value; "12.5" or "3000000000" fail parseInt and
      // are reported as not a number.
      if( value != null)
        try
        {  int number = Integer.parseInt( value);
           field.setInt( object, number);
        } catch( NumberFormatException e)
        {  ErrorDisplay.exit( "Not a number in XML field " + name + ": " + value, e);
        } catch( IllegalAccessException e)
        {  ErrorDisplay.exit( "ObjectBuilder setInt " + name + ", value " + value, e);
        }
   }
   
   //      SetLong
   /*******************************************/
   private void setLong( String value)
   {  String name = field.getName();
      
      // Long covers values beyond the int range, such as "3000000000".
      if( value != null)
        try
        {  long number = Long.parseLong( value);
           field.setLong( object, number);
        } catch( NumberFormatException e)
        {  ErrorDisplay.exit( "Not a number in XML field " + name + ": " + value, e);
        } catch( IllegalAccessException e)
        {  ErrorDisplay.exit( "ObjectBuilder setLong " + name + ", value " + value, e);
        }
   }
   
   //      setPrimitive: boolean, double, short or char
   /*******************************************/
   private void setPrimitive( String value)
   {  String name = field.getName();
      // Only boolean, double, short and char reach this method, so the last branch treats the
      // field as char.
      String cln = field.getType().getName();
      
      // With no text the field keeps its current value.
      if( value != null)
        try
        {  if( cln.equals( "boolean"))
              field.setBoolean( object, Boolean.valueOf( value).booleanValue());
           else if( cln.equals( "double"))
              field.setDouble( object, Double.parseDouble( value));
           else if( cln.equals( "short"))
              field.setShort( object, Short.parseShort( value));
           else
              field.setChar( object, value.charAt( 0));
        } catch( NumberFormatException e)
        {  ErrorDisplay.exit( "Not a number in XML field " + name + ": " + value, e);
        } catch( IllegalAccessException e)
        {  ErrorDisplay.exit( "ObjectBuilder setPrimitive " + name + ", value " + value, e);
        }
   }
   
   //      setString
   //////////////////////////////////////////////////
   private void setString( String value)
   {  String name = field.getName();
      // Unlike the numeric setters, this runs even when the element has no text, setting the field
      // to null.
      try
      {  field.set( object, value);
      } catch( IllegalAccessException e)
      {  ErrorDisplay.exit( "ObjectBuilder setString " + name + ", value " + value, e);
      }
   }  
}
