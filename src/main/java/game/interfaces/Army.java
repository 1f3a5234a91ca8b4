package game.interfaces;

public interface Army extends Command
  {
  public void removeSubCommand(Command subCommand);
    // Removes a command from this army; an army left empty removes itself from its superior

  }
