package game.interfaces;

/**
 * The cost of something that is built or paid for: food, production,
 * services and decay, with the recruits it takes.
 */
public class Cost
  {
  protected float food = 0.0f;
  protected float production = 0.0f;
  protected float services = 0.0f;
  protected float decay = 0.0f;
  protected float recruits = 0.0f;
  protected boolean persistent = false;

  /**
   * Adds the given cost to this one.
   */
  public void add(Cost other)
    {
    food += other.food;
    production += other.production;
    services += other.services;
    decay += other.decay;
    recruits += other.recruits;
    }

  public float getDecay()
    {
    return decay;
    }

  public float getFood()
    {
    return food;
    }

  /**
   * @return A copy of this cost scaled so that its food, production,
   * services and decay total 1.
   */
  public Cost getNormalizedCost()
    {
    Cost result = new Cost();
    result.add(this);
    float total = food + production + services + decay;
    if (total != 0.0f)
      result.multiply(1.0f / total);
    return result;
    }

  public boolean getPersistent()
    {
    return persistent;
    }

  public float getProduction()
    {
    return production;
    }

  public float getRecruits()
    {
    return recruits;
    }

  public float getServices()
    {
    return services;
    }

  /**
   * Multiplies every part of this cost by the given factor.
   */
  public void multiply(float factor)
    {
    food *= factor;
    production *= factor;
    services *= factor;
    decay *= factor;
    recruits *= factor;
    }

  public void setFood(float value)
    {
    food = value;
    }

  public void setProduction(float value)
    {
    production = value;
    }

  public void setRecruits(float value)
    {
    recruits = value;
    }

  public void setServices(float value)
    {
    services = value;
    }

  /**
   * Pays the given cost out of this one, taken as funds.
   * @return Whether the funds sufficed; if not, they are left as they were.
   */
  public boolean subtract(Cost other)
    {
    if (food < other.food || production < other.production || services < other.services
        || decay < other.decay || recruits < other.recruits)
      return false;
    food -= other.food;
    production -= other.production;
    services -= other.services;
    decay -= other.decay;
    recruits -= other.recruits;
    return true;
    }
  }
