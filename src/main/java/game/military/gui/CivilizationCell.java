/*
 * Lays out one civilization's task forces into rows of OneRowCell and starts a new row whenever
 * the current one refuses a force. After each force, the force it carries is placed next, so cargo
 * follows its carrier. The cell ends as wide as its widest row and one ROW_SPACING tall per row.
 */
package game.military.gui;

import game.interfaces.TaskForce;
import game.military.lists.CivilizationData;

import java.util.Iterator;

public class CivilizationCell extends AbstractArmyCell {
    protected static final int ROW_GAP = 5;
    private static final int ROW_SPACING = 109;

    public CivilizationCell(CivilizationData civilizationData, int maxWidth, int relativeX, int relativeY) {
        super(null, relativeX, relativeY);
        OneRowCell row;
        TaskForce command;
        int height = 0;
        int width = 0;
        row = new OneRowCell(maxWidth, 0, 0);
        add(row);
        Iterator ui = civilizationData.iterator();
        while(ui.hasNext()){
            command = (TaskForce)ui.next();
            while (command != null){
                // A fresh row always accepts, so the second add cannot fail. Example: three rows
                // give a height of 327.
                if (!row.addToRow(command)){
                    height += ROW_SPACING;
                    if (width < row.getWidth()){
                        width = row.getWidth();
                    }
                    row = new OneRowCell(maxWidth, 0, height);
                    add(row);
                    row.addToRow(command);
                }
                if (width < row.getWidth()){
                    width = row.getWidth();
                }
                command = command.carriedTaskForce();
            }
        }
        setWidth(width);
        height += ROW_SPACING;
        setHeight(height);
    }
}
