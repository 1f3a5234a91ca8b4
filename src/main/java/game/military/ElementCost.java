/*
 * Extends the general Cost with a per-man training cost and an upkeep factor. Archetypes keep one
 * template, getCost scales it by manpower, costAtTraining derives the training amount, and Element
 * calls totalCostInK and upkeepCost with its own training level.
 */
package game.military;

import game.interfaces.Cost;

public class
ElementCost extends Cost
{
    /**
     * -1 marks the amount as unset, so setTo leaves the target's value alone.
     */
    private float trainingCost = -1f;
	/** Part of a unit cost that must be paid each turn. */
	private float upkeepFactor = 0f;

	public ElementCost()
	{}

	public
	ElementCost(ElementCost toCopy)
	{
		this();
		food = toCopy.food;
		production = toCopy.production;
		services = toCopy.services;
		decay = toCopy.decay;
		trainingCost = toCopy.trainingCost;
		upkeepFactor = toCopy.upkeepFactor;
	}

	public
	ElementCost(ElementCost toCopy, float multiplier)
	{
		this();
		food = multiplier * toCopy.food;
		production = multiplier * toCopy.production;
		services = multiplier * toCopy.services;
		decay = multiplier * toCopy.decay;
		trainingCost = multiplier * toCopy.trainingCost;
		// Upkeep is a ratio, so it is not scaled by the multiplier.
		upkeepFactor = toCopy.upkeepFactor;
	}

	/** Returns a copy whose training cost is derived from the services and
	 * the parameter training level. */
	ElementCost
	costAtTraining(float trainingLevel)
	{
		ElementCost result = new ElementCost(this);
		result.setTraining(services + (trainingCost * trainingLevel));
		return result;
	}

	public float
	getTrainingCost()
	{ return trainingCost; }

	public void
	setDecayMultiplier(float value)
	{
		decay = decay * value;
	}

	public void
	setFoodMultiplier(float value)
	{
		food = food * value;
	}

	public void
	setProductionMultiplier(float value)
	{
		production = production * value;
	}

	public void
	setServicesMultiplier(float value)
	{
		services = services * value;
	}

	public void
	setTo(ElementCost copy)
	{
		// Amounts equal to -1 count as unspecified and keep the current value; the upkeep factor
		// is always copied.
		if (-1f != copy.food)
			food = copy.food;
		if (-1f != copy.production)
			production = copy.production;
		if (-1f != copy.services)
			services = copy.services;
		if (-1f != copy.decay)
			decay = copy.decay;
		if (-1f != copy.trainingCost)
			trainingCost = copy.trainingCost;
		upkeepFactor = copy.upkeepFactor;
	}

	public void
	setTraining(float value)
	{
		trainingCost = value;
	}

	public void
	setTrainingMultiplier(float value)
	{
		trainingCost = trainingCost * value;
	}

	public void
	setUpkeepFactor(float value)
	{
		// Accepts 0 to 1 inclusive; other values print a message and keep the old factor.
		if ((0 > value) || (1 < value))
		{
			System.err.println("Aberrant upkeep factor of " + value +
				" ignored.");
			return;
		}
		upkeepFactor = value;
	}

	/** Returns the cost. */
	public float
    totalCostInK(float value)
    {
        // With food 2, production 3, services 1, trainingCost 0.5 and value 4: 6 + 2 = 8; an
        // upkeep factor of 0.25 then gives upkeepCost 2.
        return (this.getFood() + this.getProduction() + this.getServices() +
            (this.trainingCost * value));
    }

	public float
    upkeepCost(float value)
    {
        return (this.totalCostInK(value) * this.upkeepFactor);
    }
}
