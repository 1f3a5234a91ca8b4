/*
 * Shows the current turn on the right of the status bar; when the player has a civilization, its
 * name and rounded population come before the turn.
 */
package game.gui;

import game.libraries.gui.StatusBar;
import game.manager.TurnId;
import game.player.Player;

public class UpdateDisplay {
   
   public static void turn() {
      String message = TurnId.getCurrent().toString();
      if (Player.getCivilization() != null) {
         message = Player.getCivilization().getName() + " population: "
                  + Math.round(Player.getCivilization().getGovernment().getPopulation())
                  + "        " + message;
      }
      StatusBar.displayRight(message);
   }
}
