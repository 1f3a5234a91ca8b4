/*
 * A single horizontal row of task force cells; each cell is placed at the row's current width with
 * SPACER pixels after it, until maxWidth would be reached.
 */
package game.military.gui;

import game.interfaces.TaskForce;

public class OneRowCell extends AbstractArmyCell {
    private int maxWidth;
    private static final int SPACER = 5;
    protected static final int IMAGE_HEIGHT = 104;

    public OneRowCell(int _maxWidth, int relativeX, int relativeY){
        super(null, relativeX, relativeY);
        maxWidth = _maxWidth;
        setHeight(IMAGE_HEIGHT);
        setWidth(SPACER);
    }

    public boolean addToRow(TaskForce command){
        MilitaryCell taskForceCell = new TaskForceCell(command, getWidth(), 0);
        int newWidth = getWidth() + taskForceCell.getWidth() + SPACER;
        // An empty row, whose width is still SPACER, accepts even an oversized cell. Example:
        // maxWidth 300, width 250 and a cell of 50 give 305, which is refused.
        if (newWidth >= maxWidth && getWidth() > SPACER){
            if (taskForceCell.getHeight() > getHeight()){
                setHeight(taskForceCell.getHeight());
            }
            return false;
        }else{
            add(taskForceCell);
            setWidth(newWidth);
            return true;
        }
    }

}
