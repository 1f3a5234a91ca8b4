/*
 * Runs one turn of movement as ten ticks. Each tick first clears the collision manager, then
 * carries out every movement order, logs any collisions it saved, and lets the manager mediate
 * them. The map is then redrawn and the encounter manager advances a tick, with a second redraw.
 * Combat reports are sent once, after all ten ticks.
 */
package game.movement;

import game.interfaces.Coordinator;
import game.libraries.output.Output;
import game.military.CombatReports;
import game.military.EncounterManager;

/** Class responsible for processing a game turn for movement
 *  @see CollisionManager
*/

public class MovementTurn {
   
    private static final int TICKS_PER_TURN = 10;

    public MovementTurn() {
        Coordinator.setMapPartialRepaint(false);
        Output.combat.printline();
        Output.combat.println("Running "+Coordinator.getTurn());
        EncounterManager encounterManager = new EncounterManager();
        for (int ind = 0;ind < TICKS_PER_TURN;ind++) {
            // Clearing first means any collision listed or mediated below was saved during this
            // tick's moves.
            CollisionManager.reset();
            Coordinator.carryOutMovementOrders();
            if (CollisionManager.hasCollisions()) {
                Output.combat.print("Tick "+ind+" ");
                Output.combat.println(CollisionManager.listCollisions());
            }
            CollisionManager.mediate();
            Coordinator.refreshMap();
            encounterManager.newTick();
            Coordinator.refreshMap();
        }
        CombatReports.distribute();
    }
}
