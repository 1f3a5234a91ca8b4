package game.player;

import game.gui.GameSettingsDialog;

/**
 * The steps that need to be taken at the start of the player's turn.
 */
public class PlayerTurn
{
  public PlayerTurn()
  {
    // Visibility is rebuilt first, so the map refresh that comes with selecting a task force shows
    // the current visibility.
    Player.setMapKnowledge();
    if (GameSettingsDialog.selectBiggestTaskForce)
      Player.selectBiggestTaskForce();
  }  
}
