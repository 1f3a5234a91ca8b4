/*
 * Implements an administration that keeps a list of subordinate administrations and derives its
 * figures from them. Square counts and population are summed over the subordinates, recruitment is
 * split among them, and squareIterator flattens every subordinate's squares into one sequence,
 * which the capital and largest-square searches walk.
 */
package game.government.administration;

import game.interfaces.Administration;
import game.interfaces.AreaAdministration;
import game.interfaces.Square;
import game.libraries.general.SubIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class AreaAdministrationClass extends AbstractAdministration implements AreaAdministration {
    /**
     * Holds direct subordinates only, edited by addSubordinate and removeSubordinate and exposed
     * by iterator.
     */
    private Collection subordinates = new ArrayList();

    public void addSubordinate(Administration value){
        subordinates.add(value);
    }

    public void economicsTurn() {
        Iterator iterator;
        for(iterator = iterator(); iterator.hasNext();){
            Administration administration = (Administration) iterator.next();
        }
        getEconomy().economicTurn();
    }

    /**
     * Keeps the most populous square that has a city, the first one winning ties; returns null
     * when no city square has population above 0.
     */
    public Square getLargestCity(){
        Square result = null;
        float largest = 0.0f;
        for(Iterator iterator = squareIterator(); iterator.hasNext();){
            Square square = (Square) iterator.next();
            if(square.hasCity()){
                float population = square.getPopulation();
                if(population > largest){
                    result = square;
                    largest = population;
                }
            }
        }
        return result;
    }

    /**
     * Same scan without the city test, used as the fallback for moveCapital; still null when no
     * square has positive population.
     */
    public Square getLargestSquare(){
        Square result = null;
        float largest = 0.0f;
        for(Iterator iterator = squareIterator(); iterator.hasNext();){
            Square square = (Square) iterator.next();
            float population = square.getPopulation();
            if(population > largest){
                result = square;
                largest = population;
            }
        }
        return result;
    }

    public int getNumberOfSquares(){
        int total = 0;
        for(Iterator iterator = iterator(); iterator.hasNext();){
            Administration administration = (Administration) iterator.next();
            total += administration.getNumberOfSquares();
        }
        return total;
    }

    public float getPopulation() {
        float result = 0.0f;
        for(Iterator iterator = iterator(); iterator.hasNext();){
            Administration administration = (Administration) iterator.next();
            result += administration.getPopulation();
        }
        return result;
    }

    public Iterator iterator() {
        return subordinates.iterator();
    }

    /**
     * Acts only when the given square is the current capital, moving it to the largest city, else
     * the largest square, and to null if neither exists.
     */
    public void moveCapital(Square square){
        if(getSquare() == square){
            Square newSquare = getLargestCity();
            if(newSquare == null){
                newSquare = getLargestSquare();
            }
            setSquare(newSquare);
        }
    }

    /**
     * Succeeds only if the pool, population times the civilization's recruitment rate, is positive
     * and covers demand; each subordinate then gives a share in proportion to its own pool. Demand
     * 30 against pools 60 and 40 (available 100) takes 18 and 12. On failure nothing is removed.
     */
    public boolean removeRecruits(float demand) {
        float recruitment = getCivilization().getRecruitment();
        float available = getPopulation() * recruitment;
        if(available > 0.0f && available >= demand){
            for(Iterator iterator = iterator(); iterator.hasNext();){
                Administration administration = (Administration) iterator.next();
                float localAvailable = administration.getPopulation() * recruitment;
                float localDeduction = demand * localAvailable / available;
                administration.removeRecruits(localDeduction);
            }
            return true;
        }
        return false;
    }

    public void removeSubordinate(Administration value){
        subordinates.remove(value);
    }

    public int size() {
        return subordinates.size();
    }

    /**
     * Walks the subordinates in order and yields each one's own squares in turn.
     */
    public Iterator squareIterator() {
        return new SubIterator(new SubIterator.Iterators() {
            public Iterator getIterator() {
                return AreaAdministrationClass.this.iterator();
            }
            public Iterator getSubIterator(Object object) {
                return ((Administration) object).squareIterator();
            }
        });
    }


}
