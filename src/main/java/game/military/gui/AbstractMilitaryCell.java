/*
 * Base for cells in the military view that stores the command shown, the cell's size and its
 * offset inside the parent cell. The defaults describe a leaf: no children, and neither selection
 * call accepts. Width is kept large enough for the command's power indicator, whose length grows
 * with the square root of attack strength.
 */
package game.military.gui;

import game.interfaces.Command;
import game.libraries.general.DummyIterator;
import game.military.CombatData;
import game.military.lists.CivilizationData;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Iterator;

public abstract class AbstractMilitaryCell implements MilitaryCell{
    private Command command;
    private int width = 0;
    private int height = 0;
    private int relativeX;
    private int relativeY;

    public AbstractMilitaryCell(Command _command, int _relativeX, int _relativeY){
        command = _command;
        relativeX = _relativeX;
        relativeY = _relativeY;
    }

    /**
     * Bounds are half-open and use the cell's own coordinates, so x runs from 0 to width minus
     * one.
     */
    public boolean contains(int xMouse, int yMouse){
        return  xMouse >= 0 &&
                xMouse < width &&
                yMouse >= 0 &&
                yMouse < height;
    }

    protected BufferedImage getBufferedImage()
    {
        // BufferedImage rejects a width or height of zero or less, so the cell must be sized
        // before this is called.
        return new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
    }

    public Command getCommand()
    {
        return command;
    }

    public int getHeight() {
        return height;
    }

    public abstract Image getImage();

    protected int getPowerLength()
    {
        Command command = getCommand();
        CombatData combatData = command.getCombatData();
        return getPowerLength(combatData);
    }

    protected int getPowerLength(CombatData combatData){
        // Example: attack strength 16 with a factor of 2 gives 1.5 × 4 × 2 = 12; the cast drops
        // any fraction.
        int result =  (int)(1.5 * Math.sqrt(combatData.getAttackStrength()) * CivilizationData.getPowerCircleFactor());
        return result;
    }

    public int getRelativeX() {
        return relativeX;
    }

    public int getRelativeY() {
        return relativeY;
    }

    public int getWidth() {
        return width;
    }

    public Iterator iterator()
    {
        return new DummyIterator();
    }

    public boolean selectTaskForce(int xMouse, int yMouse){
        return false;
    }

    public boolean selectUnit(int xMouse, int yMouse){
        return false;
    }

    public void setHeight(int value) {
        height = value;
    }

    public void setRelativeX(int value) {
        relativeX = value;
    }

    public void setRelativeY(int value) {
        relativeY = value;
    }

    public void setWidth(int value) {
        // A cell with a command is never narrower than its power length plus 10, so with the
        // length of 12 above, setWidth(5) stores 22. A cell without a command takes the value as
        // given.
        if (command != null && value < getPowerLength() + 10){
            width = getPowerLength() + 10;
        }else{
            width = value;
        }
    }
}
