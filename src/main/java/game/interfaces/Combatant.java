package game.interfaces;

import game.military.CombatData;

public interface Combatant
  {
  public CombatData getCombatData();
    // Gets the fighting figures of this combatant: attack, defence, health, upkeep, cost and manpower

  public Civilization getCivilization();
    // Gets the civilization this combatant fights for

  public String getName();
    // Gets the name of this combatant, as the combat reports show it

  }
