package game.military.gui;

import game.interfaces.Command;

import java.awt.Graphics2D;
import java.util.Iterator;

/**
 * A drawn army area placed by absolute x and y, unlike MilitaryCell, which uses offsets relative
 * to a parent.
 */
public interface ArmyView {
    /**Returns true if the mouse point is inside the boundaries of the units
     * represented by this.*/
    boolean contains(int xMouse, int yMouse);
    void draw(Graphics2D g2);
    Command getCommand();
    int getHeight();
    int getWidth();
    int getX();
    int getY();
    Iterator iterator();
    boolean selectTaskForce(int xMouse, int yMouse);
    boolean selectUnit(int xMouse, int yMouse);
    void setHeight(int value);
    void setWidth(int value);
    void setX(int value);
    void setY(int value);
}
