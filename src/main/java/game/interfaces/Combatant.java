package game.interfaces;

import game.military.CombatData;

public interface Combatant
  {
  public CombatData getCombatData();
    // Gets the combat data

  public Civilization getCivilization();
    // Gets the civilization

  public String getName();
    // Gets the name

  }
