package game.gui;

import game.libraries.gui.StatusBar;
import game.manager.TurnId;
import game.player.Player;

public class UpdateDisplay {
   
   public static void turn() {
      String message = TurnId.getCurrent().toString();
      if (Player.getCivilization() != null) {
         message = new StringBuffer(String.valueOf(Player.getCivilization().getName())).append(" population: ")
                  .append(Math.round(Player.getCivilization().getGovernment().getPopulation()))
                  .append("        ")
                  .append(message).toString();
      }
      StatusBar.displayRight(message);
   }
}
