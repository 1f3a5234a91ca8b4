/*
 * These tests build civilizations by hand, give their governments provinces and join squares that
 * have people to those provinces. They then change a square's owner and check which province holds
 * the square and its people. Each test uses squares at its own coordinates on the terrain map.
 */
package game.government.administration;

import game.geography.TerrainMap;
import game.government.CivilizationClass;
import game.interfaces.AreaAdministration;
import game.interfaces.Square;
import game.people.Person;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Test;

public class SquareAdministrationClassTest {

    /**
     * The civilization has only a name, and its provinces are made through its government's
     * setProvince.
     */
    private static CivilizationClass civilization(String name){
        CivilizationClass result = new CivilizationClass();
        result.setName(name);
        return result;
    }

    /** Joins the square to the province as MapFile.setProvince does */
    private static Square populatedSquare(int x, int y, AreaAdministration province){
        // Both links are set, the province listing the square's administration and the
        // administration naming the province, so each side finds the other.
        Square square = TerrainMap.getSquare(x, y);
        square.getPopulationData().setPopulation(5000.0f);
        province.addSubordinate(square.getAdministration());
        square.getAdministration().setSuperior(province);
        return square;
    }

    @Test
    public void joinedSquareGivesRecruitsAndChangesOwner(){
        CivilizationClass rome = civilization("Rome");
        AreaAdministration latium = ((GovernmentClass) rome.getGovernment()).setProvince("Latium");
        Square square = populatedSquare(100, 100, latium);

        // recruitment 8%: 400 may be taken, the square's people pay them
        Assert.assertTrue(latium.removeRecruits(100.0f));
        // Taking 100 of the 400 leaves 5000 - 100 = 4900 people, and only 300 may still be taken,
        // so asking for 1000 returns false.
        Assert.assertEquals(4900.0f, square.getPopulation(), 0.01f);
        Assert.assertFalse(latium.removeRecruits(1000.0f));

        // conquest, as SquareData.setOwner does it
        CivilizationClass gaul = civilization("Gaul");
        AreaAdministration gallia = ((GovernmentClass) gaul.getGovernment()).setProvince("Gallia");
        // Only the province side is unlinked by hand; setCivilization then places the square under
        // Gallia, Gaul's only province, which counts its 4900 people.
        latium.removeSubordinate(square.getAdministration());
        square.setCivilization(gaul);

        Assert.assertSame(gallia, square.getProvince());
        Assert.assertEquals(4900.0f, gallia.getPopulation(), 0.01f);
    }

    @Test
    public void newOwnerTakesTheProvinceOfItsNeighbour(){
        CivilizationClass gaul = civilization("Gaul");
        GovernmentClass government = (GovernmentClass) gaul.getGovernment();
        // Gaul has two provinces, and only Aquitania holds a neighbour of the square, so the
        // square goes to Aquitania and not to Belgica, the first one set.
        government.setProvince("Belgica");
        AreaAdministration aquitania = government.setProvince("Aquitania");
        Square square = TerrainMap.getSquare(200, 200);
        square.getPopulationData().setPopulation(3000.0f);
        Iterator neighbours = square.getSurroundingSquares();
        Square neighbour = (Square) neighbours.next();
        neighbour.getPopulationData().setPopulation(3000.0f);
        aquitania.addSubordinate(neighbour.getAdministration());
        neighbour.getAdministration().setSuperior(aquitania);

        square.setCivilization(gaul);

        Assert.assertSame(aquitania, square.getProvince());
    }

    @Test
    public void conservativeProfileCanBeWorkedOut(){
        GovernmentClass government = (GovernmentClass) civilization("Rome").getGovernment();
        Person ruler = new Person();
        ruler.setPreferences(new GovernmentProfile());
        government.setRuler(ruler);
        // The test passes if working out the profile throws nothing, for a ruler whose preferences
        // are a new, unset profile.
        government.calculateConservativeGovernmentProfile();
    }

    @Test
    public void noOwnerDetachesTheSquare(){
        CivilizationClass rome = civilization("Rome");
        AreaAdministration etruria = ((GovernmentClass) rome.getGovernment()).setProvince("Etruria");
        Square square = populatedSquare(300, 300, etruria);

        // With no owner, the square leaves Etruria, which then counts no squares at all.
        square.setCivilization(null);

        Assert.assertNull(square.getCivilization());
        Assert.assertNull(square.getProvince());
        Assert.assertEquals(0, etruria.getNumberOfSquares());
    }
}
