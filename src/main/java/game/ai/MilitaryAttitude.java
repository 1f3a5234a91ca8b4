/*
 * Named military behaviours loaded through the XML handler into a static registry, where random
 * picks one weighted by each entry's random value. An attitude keeps nine order weights and, for
 * each task force, picks one weighted destination kind. It then builds a movement order toward its
 * own or an enemy civilization, and addOrder replaces everything the task force was doing with
 * that order.
 */
package game.ai;

import game.interfaces.Civilization;
import game.interfaces.TaskForce;
import game.libraries.general.Rand;
import game.libraries.parser.XML;
import game.movement.orders.MoveToCapital;
import game.movement.orders.MoveToNearestArmy;
import game.movement.orders.MoveToNearestCity;
import game.movement.orders.MoveToNearestSquare;
import game.movement.orders.Order;
import game.movement.orders.WaitOrder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MilitaryAttitude 
{
	private String name;
	private float random = 0;
	/**
	 * Index meaning comes from the setters: 0-3 own capital, city, square, army; 4 wait; 5-8 enemy
	 * capital, city, square, army.
	 */
	private float[] orderWeights = new float[9];
	/**
	 * Set by setDefault; chooses what replaces an order that is already finished.
	 */
	public boolean newOrder = false; 
	
	/**
	 * Filled only by the XML store step, so get and random see only attitudes that were loaded
	 * with a name.
	 */
	private static Map map = new HashMap();
	/**
	 * Parser hooks: a blank instance is created, filled from an "attitude" element, then stored
	 * under its name.
	 */
	private static XML xml = new XML()
	{
		public Object getInstance()
		{
			return new MilitaryAttitude();
		}
		
		public Object getInstance(String name)
		{
			return MilitaryAttitude.get(name);
		}

		public String getTag()
		{
			return "attitude";
		}

		public void store(Object object)
		{
			MilitaryAttitude attitude = (MilitaryAttitude)object;
			String name = attitude.getName();
			
			if (name != null)
			{
				map.put(name, attitude);
			}
			else
			{
				System.out.println("Unnamed military attitude found, not saved.");
			}
		}
	}; 

	/**
	 * A null order is ignored. An already finished order becomes a move to the nearest enemy
	 * square when newOrder is true and an enemy exists, otherwise a wait. Existing orders are
	 * cancelled first so the task force holds only this one.
	 */
	private void addOrder(TaskForce command, Order order)
	{
		if (order != null)
		{
			if (order.isFinished())
			{
				if (newOrder)
				{
					Civilization civ = command.getCivilization().findEnemy();
					if (civ != null)
					{
						order = new MoveToNearestSquare(command, civ);
					}
					else
					{
						order = new WaitOrder(command);
					}
				}
				else
				{
					order = new WaitOrder(command);
				}
			}

			command.cancelAllOrders();			
			command.addOrder(order);
		}		
	}

	public static MilitaryAttitude get(String value)
	{
		return (MilitaryAttitude)map.get(value);
	}
	
	/**
	 * @return Returns the name.
	 */
	public String getName() 
	{
		return name;
	}
	
	/**
	 * @return Returns the random.
	 */
	private float getRandom() 
	{
		return random;
	}
	
	public static XML getXML()
	{
		return xml;
	}

	protected void gotoEnemyArmy(TaskForce command)
	{
		// With no enemy civilization, this and the other enemy moves add nothing and leave current
		// orders untouched.
		Civilization civ = command.getCivilization().findEnemy();

		if (civ != null)
		{
			addOrder(command, new MoveToNearestArmy(command, civ));
		}
	}

	protected void gotoEnemyCapital(TaskForce command)
	{
		Civilization civ = command.getCivilization().findEnemy();

		if (civ != null)
		{
			addOrder(command, new MoveToCapital(command, civ));
		}
	}

	protected void gotoEnemyCity(TaskForce command)
	{
		Civilization civ = command.getCivilization().findEnemy();

		if (civ != null)
		{
			addOrder(command, new MoveToNearestCity(command, civ));
		}
	}

	protected void gotoEnemySquare(TaskForce command)
	{
		Civilization civ = command.getCivilization().findEnemy();

		if (civ != null)
		{
			addOrder(command, new MoveToNearestSquare(command, civ));
		}
	}

	protected void gotoOwnArmy(TaskForce command)
	{
		Civilization civ = command.getCivilization();
		addOrder(command, new MoveToNearestArmy(command, civ));
	}

	protected void gotoOwnCapital(TaskForce command)
	{
		addOrder(command, new MoveToCapital(command));
	}

	protected void gotoOwnCity(TaskForce command)
	{
		Civilization civ = command.getCivilization();
		addOrder(command, new MoveToNearestCity(command, civ));
	}

	protected void gotoOwnSquare(TaskForce command)
	{
		Civilization civ = command.getCivilization();
		addOrder(command, new MoveToNearestSquare(command, civ));
	}
	
	public void issueOrders(TaskForce command)
	{
		float total = 0;
		int count = orderWeights.length;
		
		for (int ind = 0; ind < count; ind++)
		{
			total += orderWeights[ind];
		}
		
		// Weighted pick: with weights 2 and 1 in slots 0 and 1 and the rest zero, total is 3. A
		// draw of 2.5 falls to 0.5 after slot 0 and to -0.5 after slot 1, so gotoOwnCity runs.
		float rand = Rand.nextRange(0, total);
		
		for (int ind = 0; ind < count; ind++)
		{
			rand -= orderWeights[ind];
			if (rand <= 0)
			{
				switch(ind)
				{
					case 0: 
						gotoOwnCapital(command);
						break;
					case 1:
						gotoOwnCity(command);
						break;
					case 2:
						gotoOwnSquare(command);
						break;
					case 3: 
						gotoOwnArmy(command);
						break; 
					case 5:
						gotoEnemyCapital(command);
						break;
					case 6: 
						gotoEnemyCity(command);
						break;
					case 7: 
						gotoEnemySquare(command);
						break;
					case 8:
						gotoEnemyArmy(command);
						break;
				}
				// Returning here stops the scan, so only the first slot reaching zero or below
				// acts.
				return;
			}
		}		
	}
	
	/**
	 * Same subtract-until-non-positive pick as issueOrders, but weighted by each stored attitude's
	 * random value.
	 */
	public static MilitaryAttitude random()
	{
		float total = 0;
		
		Iterator iterator = map.values().iterator();
		while (iterator.hasNext())
		{
			MilitaryAttitude attitude = (MilitaryAttitude)iterator.next();
			total += attitude.getRandom();
		}
		
		float value = Rand.nextRange(0, total);
		iterator = map.values().iterator();

		while (iterator.hasNext())
		{
			MilitaryAttitude attitude = (MilitaryAttitude)iterator.next();

			value -= attitude.getRandom();
			if (value <= 0)
			{
				return attitude;
			}
		}
		return null;
	}

	public void setDefault(String value)
	{
		// The value must be non-null; text other than "stay" or "move" leaves newOrder as it was.
		if (value.equals("stay"))
		{
			newOrder = false;
		}
		else if (value.equals("move"))
		{
			newOrder = true;
		}
	}

	public void setEnemyArmy(float value)
	{
		orderWeights[8] = value;
	}

	public void setEnemyCapital(float value)
	{
		orderWeights[5] = value;
	}

	public void setEnemyCity(float value)
	{
		orderWeights[6] = value;
	}

	public void setEnemySquare(float value)
	{
		orderWeights[7] = value;
	}

	/**
	 * @param value The name to set.
	 */
	public void setName(String value) 
	{
		this.name = value;
	}
	
	public void setOwnArmy(float value)
	{
		orderWeights[3] = value;
	}

	public void setOwnCapital(float value)
	{
		orderWeights[0] = value;
	}

	public void setOwnCity(float value)
	{
		orderWeights[1] = value;
	}

	public void setOwnSquare(float value)
	{
		orderWeights[2] = value;
	}

	/**
	 * @param value The random to set.
	 */
	public void setRandom(float value) 
	{
		this.random = value;
	}
	public void setWait(float value)
	{
		orderWeights[4] = value;
	}

	public String toString()
	{
		String result = name;
		
		return result;
	}
}
