package game.government.administration;

import game.economics.Economy;
import game.economics.SquareEconomy;
import game.interfaces.AreaAdministration;
import game.interfaces.Civilization;
import game.interfaces.Government;
import game.interfaces.ProvinceAdministration;
import game.interfaces.Square;
import game.interfaces.SquareAdministration;
import game.population.PopulationData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The administration of a single square: the lowest level, under a province
 * (or directly under the government when it has no province). Every square
 * has one.
 */
public class SquareAdministrationClass extends AbstractAdministration implements SquareAdministration {

    public void economicsTurn() {
        getEconomy().economicTurn();
    }

    /** A square's administration is named after its square */
    public String getName() {
        return getSquare().getName();
    }

    public int getNumberOfSquares() {
        return 1;
    }

    public float getPopulation() {
        return getSquare().getPopulation();
    }

    /** A square on the coast is its own port: ships can be built for it */
    public Square getPort() {
        return getSquare().isPort() ? getSquare() : null;
    }

    public ProvinceAdministration getProvince() {
        AreaAdministration superior = getSuperior();
        if(superior instanceof ProvinceAdministration){
            return (ProvinceAdministration) superior;
        }
        return null;
    }

    public String getProvinceName() {
        ProvinceAdministration province = getProvince();
        if(province == null){
            return null;
        }
        return province.getName();
    }

    /** A square has no subordinate administrations */
    public Iterator iterator() {
        return new ArrayList().iterator();
    }

    /** Takes the recruits from the people of the square, if there are enough */
    public boolean removeRecruits(float recruits) {
        PopulationData populationData = getSquare().getPopulationData();
        if(recruits > populationData.getPopulation()){
            return false;
        }
        populationData.grow(-recruits);
        return true;
    }

    /**
     * Puts the square under the civilization: it leaves its present
     * superior and joins the province of a neighbouring square of the new
     * owner, else the owner's first province, else its government.
     * A null civilization leaves the square without a superior.
     */
    public void setCivilization(Civilization civilization) {
        AreaAdministration oldSuperior = getSuperior();
        if(oldSuperior != null){
            if(civilization == getCivilization()){
                return;
            }
            oldSuperior.removeSubordinate(this);
            setSuperior(null);
        }
        Economy economy = getEconomy();
        if(economy instanceof SquareEconomy){
            ((SquareEconomy) economy).changeOwner();
        }
        if(civilization == null){
            return;
        }
        AreaAdministration newSuperior = findSuperior(civilization.getGovernment());
        newSuperior.addSubordinate(this);
        setSuperior(newSuperior);
    }

    public int size() {
        return 0;
    }

    public Iterator squareIterator() {
        Collection squares = new ArrayList();
        squares.add(getSquare());
        return squares.iterator();
    }

    private AreaAdministration findSuperior(Government government){
        for(Iterator iterator = getSquare().getSurroundingSquares(); iterator.hasNext();){
            Square neighbour = (Square) iterator.next();
            AreaAdministration superior = neighbour.getAdministration().getSuperior();
            if(superior != null && superior.getGovernment() == government){
                return superior;
            }
        }
        for(Iterator iterator = government.iterator(); iterator.hasNext();){
            Object subordinate = iterator.next();
            if(subordinate instanceof ProvinceAdministration){
                return (AreaAdministration) subordinate;
            }
        }
        return government;
    }
}
