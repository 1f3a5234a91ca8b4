package game.interfaces;

public interface Army extends Command
  {
  public void removeSubCommand(Command subCommand);
    // Removes sub command

  }
