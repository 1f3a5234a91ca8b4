package game.events.conditions;

/**
 *  Class <b>Condition</b> provides a condition that can be saved and
 *  tested against at a future time.
 */
public class Condition 
{
	private String name;

	public Condition()
	{
	}

	public Condition(String value)
	{
		name = value;
	}

	public boolean equals(Object object)
	{
		if (object instanceof Condition) 
		{
			// Conditions are equal by name alone. A condition with a null name throws
			// NullPointerException here.
			return(getName().equals(((Condition)object).getName()));
		}
		return false;
	}

	public String getName() 
	{
    	return name;
  	}

	public void setName(String value) 
	{
    	name = value;
  	}

  	public String toString() 
  	{
    	return getName();
  	}
}
