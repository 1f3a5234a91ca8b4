/*
 * Builds the view of every civilization's forces on one square, stacking one CivilizationCell per
 * civilization from top to bottom. A null square falls back to the selected square. With no
 * square, or no data for it, the cell just takes the size of the task force panel. getInstance
 * builds a fresh cell on every call.
 */
package game.military.gui;

import game.gui.TaskForceFrame;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.military.lists.CivilizationData;
import game.military.lists.SquareData;
import game.military.lists.Units;

import java.awt.Dimension;
import java.util.Iterator;

/**
 * View of a square, containing all power images.
 */
public class SquareCell extends AbstractArmyCell {
    private static SquareCell instance = null;
    private Square square;

    private SquareCell(Square _square) {
        super(null, 0, 0);
        square = _square;
        if (square == null){
            square = Coordinator.getSelectedSquare();
        }
        SquareData squareData;
        int width = 0;
        int height = 10;
        Dimension panelDimension = TaskForceFrame.getDimension();
        // Rows may run 70 pixels wider than the panel.
        int panelWidth = panelDimension.width + 70;
        int panelHeight = panelDimension.height;
        int maxWidth = panelWidth;
        if (square == null){
            setWidth(panelWidth);
            setHeight(panelHeight);
        }else{
            squareData = Units.getSquareData(square);
            if (squareData == null){
                setWidth(panelWidth);
                setHeight(panelHeight);
            }else{
                CivilizationCell cell;
                Iterator ui = squareData.iterator();
                while(ui.hasNext()){
                    CivilizationData civilizationData = (CivilizationData)ui.next();
                    // The first civilization starts 10 pixels down and each later one sits below
                    // the previous one plus ROW_GAP. Example: cells 109 and 218 tall sit at 10 and
                    // 124, giving a total height of 347.
                    cell = new CivilizationCell(civilizationData, maxWidth, 0, height);
                    add(cell);
                    if (width < cell.getWidth()){
                        width = cell.getWidth();
                    }
                    height += cell.getHeight() + CivilizationCell.ROW_GAP;
                }
                setWidth(width);
                setHeight(height);
            }
        }
    }

    public static SquareCell getInstance(Square square){
        return new SquareCell(square);
    }

    public Dimension getSize(){
        return new Dimension(getWidth(), getHeight());
    }

    public Square getSquare(){
        return square;
    }


}
