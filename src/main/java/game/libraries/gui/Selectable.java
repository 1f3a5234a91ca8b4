/*
 * Named item with a flag that can be read and set for selectability.
 */
package game.libraries.gui;

public interface Selectable {

  public String getName();

  public boolean isSelectable();

  public void setSelectable(boolean isSelectable);

}
