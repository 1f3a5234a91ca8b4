package game.movement;

import game.geography.gui.MapFrame;
import game.interfaces.Square;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 *  Represents a potential or actual movement from one square to another.
 *  Contains the two squares concerned and a movement cost.
 */

public class Movement {
    private Square source;
    private Square destination;
    private float cost;

    /**
     * Both squares stay null and the cost stays 0 until the setters are called.
     */
    public Movement() {
    }

    public Movement(Square _source,Square _destination) {
        source = _source;
        destination = _destination;
    }
      
    public Movement(Square _source,Square _destination,float _cost) {
        source = _source;
        destination = _destination;
        cost = _cost;
    }
    
    /** Create a road between source and destination.
     *  The road costs four times the movement cost.
     *  Returns 0 if a road already exists, -1 if the funds are
     *  insufficient, otherwise the cost of the road.
     */
    public float build(float funds) {
        // Only the source side is checked for an existing road; when one is found nothing is built
        // and nothing is charged.
        if (source.hasRoad(destination)) return(0);
        // Example: a movement cost of 2.5 gives a road cost of 10.
        float roadCost = cost * 4.0f;
        if (roadCost > funds) return(-1.0f);
        // The road is recorded on both squares so that it can be found from either end.
        source.buildRoad(destination);
        destination.buildRoad(source);
        return(roadCost);
    }
        
    public void drawLine(Graphics2D g2,Color color) {
        MapFrame.getInstance().drawLine(g2,color,this);
    }
    
    public void drawLine(Graphics2D g2,Color color,int time1,int time2) {
        MapFrame.getInstance().drawLine(g2,color,time1,time2,this);
    }    

    public float getCost() {
        return(cost);
    }
    
    
    public Square getDestination() {
        return(destination);
    }
    
    public Square getSource() {
        return(source);
    }
    
    public void setCost(float value) {
        cost = value;
    }
    
    public void setDestination(Square value) {
        destination = value;
    }
    
    public void setSource(Square value) {
        source = value;
    }
    
    public String toString() {
        return(source+" to "+destination+", cost "+cost);
    }
}
