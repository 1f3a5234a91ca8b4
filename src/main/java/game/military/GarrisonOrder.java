/*
 * A single shared garrison order that defends at odds 0.5 and gives a defense bonus and heal rate
 * of 1.0.
 */
package game.military;

public class GarrisonOrder extends UnitOrder {
    public static GarrisonOrder ORDER = new GarrisonOrder();
    private GarrisonOrder(){
        super("Garrison");
        setOddsToDefend(0.5f);
    }
    public float getDefenseBonus() {
        return 1.0f;
    }
    public String getName() {
        return "Garrison";
    }
    /**
     * Applies healing bonus
     */
    public float healRate() {
        return 1.0f;
    }
}
