/*
 * Moves a task force toward a destination square, one hop and one tick at a time. Each call to
 * carryOut builds a SingleMovement, which asks a UnitPath for the next square and the cost of that
 * hop. The tick count lives in the outer order, so progress toward a hop carries over between
 * calls. A hop into a square holding an enemy is handed to the CollisionManager rather than made.
 * The order finishes once the command stands on the destination.
 */
package game.movement.orders;

import game.interfaces.Civilization;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.libraries.output.Output;
import game.military.lists.Units;
import game.movement.CollisionManager;
import game.movement.MovementList;
import game.movement.Path;
import game.movement.UnitPath;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;
import java.util.Map;

public class MovementOrder extends ArmyOrder {

    /**
     * Where planned movement begins: the end square of the command's earlier orders, until the
     * first carryOut clears it.
     */
    private Square startSquare;
    private Square destination;
    /* When set, each square moved into is recorded as the
     * command's previous square.
     */
    private boolean noRetreat = false;
    /**
     * Ticks spent so far toward the current hop, shared by every SingleMovement of this order.
     */
    private float ticks = 0f;
    Map unitsBySquare;
    /**
     * Planned start time of the order, chained from the command's earlier orders. elapsedTime is
     * updated only by draw.
     */
    private float startTime = 0;
    private float elapsedTime = 0;
    
    protected MovementOrder(TaskForce command) {
        super(command);
        ticks = 0f;
        startSquare = command.getFinalSquare();
        startTime = command.getFinalTime();
    }

    public MovementOrder(TaskForce command,Square _destination) {
        this(command,_destination,false);
    }

    public MovementOrder(TaskForce command,Square _destination,boolean _noRetreat) {
        super(command);
        noRetreat = _noRetreat;
        startSquare = command.getFinalSquare();
        startTime = command.getFinalTime();
        destination = _destination;
    }

    /** Hook for subclasses; does nothing by default.
     */
    public void arrived() {
    }

    public void carryOut() {
        if (isFinished()) return;     
        // From now on, draw starts its route from where the command actually is.
        startSquare = null;
        while (true)  {
            SingleMovement singleMovement = new SingleMovement();
            // A SingleMovement is finished only when the destination is reached, so any other
            // outcome ends this call.
            singleMovement.carryOut(true);
            if (!singleMovement.isFinished()) break;
            // Keep moving square by square until something is in the way,
            // no movement is left or the destination is reached.
            if (getSquare() == destination) {
                setFinished(true);
                break;
            }
       }
    }
    
    public String describe() {
        return "movement order";
    }

    public void draw(Graphics2D g2) {
        TaskForce command = getCommand();
        Square square = getSquare();
        // Nothing is drawn once the command stands on its destination.
        if (square == destination) return;
        if (startSquare != null) square = startSquare;
        Path path = new UnitPath(command,square,destination);
        elapsedTime = path.getTime();
        MovementList route = path.getMoves();
        // The route is drawn from startTime onward, so its time marks follow on from earlier
        // orders.
        route.draw(g2,Color.red,startTime);
    }
    
    public Square getFinalSquare() {
        return destination;
    }
    
    /**
     * Because elapsedTime comes only from draw, this returns startTime until the order's route has
     * been drawn.
     */
    public float getFinalTime() {
        return startTime+elapsedTime;
    }

    private Square getSquare() {
        return(getCommand().getSquare());
    }
    
    /** Sets the destination, but ensures that we have a
     *  legitimate destination before proceeding.  If the destination
     *  is null the order is cancelled instead.
     */
    protected void setDestination(Square value) {
        if (value == null) {
            // A null destination cancels the order and leaves the previous destination unchanged.
            cancel();
        }
        else {
            destination = value;
        }
    }
    
    public String toString() {
        return super.toString()+" start "+startSquare+", destination "+destination;
    }
    
    /**
     * One step of the order taken from the command's current square. Its flags report whether the
     * destination was reached; it reads and writes the order's shared tick count.
     */
    public class SingleMovement {
        private Square source;
        private Square immediateDestination;
        private float immediateCost;
        private boolean finished = false;
        private boolean possible = true;
        
        public SingleMovement() {
            source = getSquare();
        }
        
        public void carryOut(boolean checkCollisions) {
            TaskForce command = getCommand();
            // The command is already at the destination: the step is finished and the tick count
            // is reset.
            if (source == destination) {
                finished = true;
                ticks = 0f;
                return;
            }
            Civilization civ = getCommand().getCivilization();
            getImmediateData();
            if (immediateDestination == null) {
                // With no next square, the enclosing order is marked impossible, not just this
                // step.
                setPossible(false);
                return;
            }
            // Advance one tick
            float ticksDone = ticks+1;
            // The hop is made once the ticks reach its cost. For example, with 1.5 ticks spent and
            // a hop costing 2, this tick gives 2.5, the move happens, and 0.5 carries over.
            if (ticksDone >= immediateCost) {
                // We have done (or exceeded) all movement allocated so far
                if (checkCollisions && Units.hasEnemy(immediateDestination, civ)) {
                    // Ticks are not advanced here, so the hop is retried after the collision is
                    // mediated.
                    CollisionManager.save(this);
                    // Leave the collision to the collision manager.
                    // We do not claim it is finished so that current movement process can
                    // recognize that a collision occurred.
                    return;
                }
                else {
                    command.setSquare(immediateDestination);
                    Output.combat.println(command.getName()+" has moved to "+immediateDestination);
                    if (noRetreat) {
                        // SeaPath lets a command leaving land move back to its recorded previous
                        // square.
                        command.setPreviousSquare(immediateDestination);
                    }
                    // The surplus over the hop's cost carries into the next hop.
                    ticksDone -= immediateCost;
                    ticks = ticksDone;
                    source = immediateDestination;
                    if (source == destination) {
                        finished = true;
                        ticks = 0f;
                        return;
                    }
                }
            }
            ticks = ticksDone;
        }
        
        public Civilization getCivilization() {
            return(getCommand().getCivilization());
        }
        
        public TaskForce getCommandForSingle() {
            return(getCommand());
        }

        public float getImmediateCost() {
            return(immediateCost);
        }
        
        protected void getImmediateData() {
            if (destination == null) {
                System.err.println("MovementOrder " + describe());
            }
            Path path = new UnitPath(getCommand(),source,destination);
            immediateDestination = path.getImmediateDestination();
            immediateCost = path.getImmediateCost();
        }

        public Square getImmediateDestination() {
            return(immediateDestination);
        }

        /** Same as cost-ticks.
         */
        public float getResidualCost() {
            // For example, a hop costing 3 with 1 tick spent leaves 2.
            return(immediateCost-ticks);
        }

        protected List getRoute() {
            Path path = new UnitPath(getCommand(),source,destination);
            return(path.getMoves());
        }

        public Square getSource() {
            return(source);
        }
        
        public boolean isFinished() {
            return(finished);
        }
        
        public boolean isPossible() {
            return(possible);
        }
        
        public String toString() {
            String result = "Source "+source.toString()+", to ";
            if (immediateDestination == null) result += "unknown destination";
            else result += immediateDestination.toString();
            return(result);
        }
    }
}
