/*
 * Provides the single Carry unit order, shared through ORDER because its constructor is private.
 */
package game.military;

public class CarryOrder extends UnitOrder {

    public static CarryOrder ORDER = new CarryOrder();

    private CarryOrder(){
        super("Carry");
        // The shared instance sets odds to defend of 0.5 once.
        setOddsToDefend(0.5f);
    }
    public String getName() {
        return "Carry";
    }
    /**
     * Applies healing bonus
     */
    public float healRate() {
        return 1.0f;
    }
}
