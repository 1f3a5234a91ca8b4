package game.military.gui;

import game.interfaces.Command;

import java.awt.Image;
import java.util.Iterator;

/**
 * Positions are relative to the parent cell. contains and select methods receive mouse points
 * already moved into this cell's coordinates.
 */
public interface MilitaryCell {
    /**Returns true if the mouse point is inside the boundaries of the units
     * represented by this.*/
    boolean contains(int xMouse, int yMouse);
    Command getCommand();
    int getHeight();
    Image getImage();
    int getRelativeX();
    int getRelativeY();
    int getWidth();
    Iterator iterator();
    /**Only a task force cell should really reply to this.  This is only the
     * case if the mouse point is actually on a unit.*/
    boolean selectTaskForce(int xMouse, int yMouse);
    /**Only a unit cell should really reply to this.  This is only the
     * case if the mouse point is actually on a unit.*/
    boolean selectUnit(int xMouse, int yMouse);
    void setHeight(int value);
    void setRelativeX(int value);
    void setRelativeY(int value);
    void setWidth(int value);
}
