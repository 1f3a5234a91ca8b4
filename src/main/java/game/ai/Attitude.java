/*
 * Exactly three shared instances exist, each of its own subclass; the private constructors keep
 * other code from making more, so callers can compare by identity.
 */
package game.ai;

public class Attitude
{
	public final static Attitude neutral = new Neutral();
	public final static Attitude enemy = new Enemy();
	public final static Attitude ally = new Ally();
	
	private Attitude()
	{
	}
	public static class Neutral extends Attitude
	{
		private Neutral()
		{
		}
	}
	public static class Enemy extends Attitude
	{
		private Enemy()
		{
		}
	}
	public static class Ally extends Attitude
	{
		private Ally()
		{
		}
	}

}
