package game.technology;

import game.interfaces.Technologies;

/**
 * The value of a Parameter for the technologies of one civilization. It
 * follows the technologies: as they gain levels, so does this one.
 */
public class ParameterLevel
{
	private Parameter parameter;
	private Technologies technologies;

	public
	ParameterLevel(Parameter parameter, Technologies technologies)
	{
		this.parameter = parameter;
		this.technologies = technologies;
	}

	/** The base level of the parameter plus what the technologies add. */
	public float
	getLevel()
	{
		return parameter.getLevel(technologies);
	}
}
