/*
 * A research activity whose value builds up as infrastructure. On each completion check, the whole
 * value becomes research points for one tech, scaled by the education multiplier and the RP per CC
 * rate. The value is then reset to zero.
 */
package game.economics.infrastructure;

import game.economics.EconTech;
import game.economics.SquareEconomy;
import game.interfaces.Technologies;

class TechActivity extends Infrastructure
{
  TechActivity(String name, double val, SquareEconomy econ)
  {
    super(name, val, econ);
  }

  void checkIfCompleted()
  {
    executeCompletedAction();
  }

  void executeCompletedAction()
  {
    // Takes the text before " Tech", so "Bronze Tech" gives "Bronze". A name without " Tech" makes
    // indexOf return -1, and substring then throws.
    String activityName = getName().substring(0,getName().indexOf(" Tech"));
    Technologies tech = econ.getCivilization().getTechnologies();
    float educationMultiplier = econ.getTechEducationMultiplier();
    tech.addToResearch(activityName, value*educationMultiplier*EconTech.getRPPerCC());
    value = 0;
  }

  public float getValuePerTurnPerUnitOfInfra(SquareEconomy econ)
  { return 1;
  }

}
