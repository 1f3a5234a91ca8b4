/*
 * A single method that reports a movement value.
 */
package game.military;

public interface MovementElement {
    public float getMovement();
}
