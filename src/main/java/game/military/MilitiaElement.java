/*
 * A fighting element raised from a square's population and tied to a civilization and an
 * ethnicity. Its manpower goes back to the population through rejoinSquare.
 */
package game.military;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.libraries.output.Output;
import game.people.Ethnicity;
import game.population.PopulationElement;

/**
 * Militia raised from the local population of a square.
 */
public class MilitiaElement extends Element {

    private Civilization civ;
    private Ethnicity ethnicity;

    public MilitiaElement(ElementArchetype _archetype, Civilization _civ,
            float _manpower, Ethnicity _ethnicity) {
        super(_archetype, null, _manpower);
        civ = _civ;
        ethnicity = _ethnicity;
    }

    /**
     * The inherited alreadyDead flag means the destruction message is printed only on the first
     * call.
     */
    public void dies() {
        if (alreadyDead) {
            return;
        }

        String information = "Militia destroyed: " + civ.getName() ;
        Output.combat.println(information);
        alreadyDead = true;
    }

    public Civilization getCivilization() {
        return civ;
    }

    public Ethnicity getEthnicity(){
        return ethnicity;
    }

    public boolean isMilitia() {
        return true;
    }

    /**
     * Returns the militia's current manpower to the square as population of the ethnicity it was
     * raised from.
     */
    public void rejoinSquare(Square square) {
        square.getPopulationData().addPopulation(new PopulationElement(
                ethnicity, getManPower()));
    }
}
