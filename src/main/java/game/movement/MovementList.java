package game.movement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

/** The movement list stores a vector of movements,
 *  each of which links one square to another, with an
 *  associated movement cost.
 */

public class MovementList extends ArrayList {

    public MovementList() {
        super();
    }
    
    public void draw(Graphics2D g2,Color color) {
        for (Iterator iterator = iterator();iterator.hasNext();) {
            Movement movement = (Movement)iterator.next();
            movement.drawLine(g2,color);
        }
    }
    
    /**
     * Each leg is drawn with the tick span it covers. Example: startTime 25 and a first leg
     * costing 12 give times 2 and 3.
     */
    public void draw(Graphics2D g2,Color color,float startTime) {
        int time1 = (int)startTime/10;
        int time2 = 0;
        for (Iterator iterator = iterator();iterator.hasNext();) {
            Movement movement = (Movement)iterator.next();
            // With a negative start time the times never advance, so from the second leg on both
            // are 0.
            if (startTime >= 0) {
                // Start time is negative until required.
                startTime += movement.getCost();
                time2 = (int)startTime/10;
            }
            movement.drawLine(g2,color,time1,time2);
            // Each leg starts at the time the previous leg ended.
            time1 = time2;
        }
    }
    
    public String toString() {
        String result = "Movement list";
        for (Iterator iterator = iterator();iterator.hasNext();) {
            Movement movement = (Movement)iterator.next();
            result += "\r\n  "+movement;
        }
        return(result);
    }  
}
