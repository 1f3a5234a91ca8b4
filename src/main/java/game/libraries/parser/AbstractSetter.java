/*
 * Holds the owner object that a subclass's set fills from a parsed Element.
 */
package game.libraries.parser;

/*	<H1>AbstractSetter</H1>
 */
public abstract class AbstractSetter
{  protected Object object;
   
   public AbstractSetter( Object owner)
   {  object = owner;
   }
   
   public abstract void set( Element element);
}
