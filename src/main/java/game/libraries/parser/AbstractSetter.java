package game.libraries.parser;

/*	<H1>AbstractSetter</H1>
 */
public abstract class AbstractSetter
{  protected Object object;
   
   public AbstractSetter( Object obj)
   {  object = obj;
   }
   
   public abstract void set( Element element);
}
