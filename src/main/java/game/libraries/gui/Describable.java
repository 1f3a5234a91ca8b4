/*
 * Adds a text description to Selectable items; DescribableList shows it under each name.
 */
package game.libraries.gui;

public interface Describable extends Selectable {

    public String getDescription();
}
