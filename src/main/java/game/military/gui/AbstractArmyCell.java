/*
 * Composite cell that holds child military cells, each placed at an offset inside this cell. Its
 * image is built by painting every child's image at that offset. Mouse selection is passed down to
 * the children, with the coordinates shifted into each child's own frame. Subclasses add their
 * children through add while laying themselves out.
 */
package game.military.gui;

import game.interfaces.Command;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractArmyCell extends AbstractMilitaryCell {
    Collection subUnits = new ArrayList();

    public AbstractArmyCell(Command command, int relativeX, int relativeY) {
        super(command, relativeX, relativeY);
    }

    protected void add(MilitaryCell subUnitView){
        subUnits.add(subUnitView);
    }

    /**
     * Draws the images of all sub cells into a new image.
     */
    public Image getImage() {
        // The canvas takes this cell's current width and height, so both must be set and positive
        // before drawing; children reaching past them are clipped.
        BufferedImage result = getBufferedImage();
        Graphics2D g2 = result.createGraphics();
        Iterator ui = iterator();
        while(ui.hasNext()){
            MilitaryCell militaryCell = (MilitaryCell)ui.next();
            g2.drawImage(militaryCell.getImage(), militaryCell.getRelativeX(),
                militaryCell.getRelativeY(), null);
        }
        g2.dispose();
        return result;
    }

    public Iterator iterator(){
        return subUnits.iterator();
    }

    public synchronized boolean selectTaskForce(int xMouse, int yMouse){
        Iterator ui = iterator();
        while(ui.hasNext()){
            MilitaryCell militaryCell = (MilitaryCell)ui.next();
            // Example: a click at (120, 30) reaches a child at offset (100, 0) as (20, 30). The
            // first child that accepts wins, and later children are not asked.
            int x = xMouse - militaryCell.getRelativeX();
            int y = yMouse - militaryCell.getRelativeY();
            if (militaryCell.selectTaskForce(x, y)){
                return true;
            }
        }
        return false;
    }

    public synchronized boolean selectUnit(int xMouse, int yMouse){
        Iterator ui = iterator();
        while(ui.hasNext()){
            MilitaryCell militaryCell = (MilitaryCell)ui.next();
            int x = xMouse - militaryCell.getRelativeX();
            int y = yMouse - militaryCell.getRelativeY();
            if (militaryCell.selectUnit(x, y)){
                return true;
            }
        }
        return false;
    }

}
