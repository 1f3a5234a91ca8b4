/*
 * Roots one civilization's command tree by holding the civilization, the military AI and the
 * counters that name armies and task forces. It answers getHighCommand and getCivilization itself,
 * which ends the walk up through superiors that lower commands make. Its sub-commands are
 * ArmyCommand objects, and each one is named when it is created.
 */
package game.military.command;

import game.ai.MilitaryAI;
import game.ai.MilitaryAttitude;
import game.government.CivilizationClass;
import game.interfaces.Army;
import game.interfaces.Civilization;
import game.interfaces.Command;
import game.interfaces.HighCommand;
import game.interfaces.TaskForce;
import game.libraries.names.OrdinalNameList;
import game.military.Wall;

/**
 * This is an Army-list
 */

public class HighCommandClass extends ArmyCommand implements HighCommand {
    private Civilization civilization;
    private MilitaryAI militaryAI;
    /**
     * Both counters are pre-incremented in getArmyNumber and getTaskForceNumber, so the first
     * names use ordinal 1; every call consumes a number even if the resulting name is not kept.
     */
    private int armyCount = 0;
    private int taskForceCount = 0;

    public HighCommandClass() {
        militaryAI = new MilitaryAI();
        setName("High Command");
    }

    public void addArmy(ArmyCommand value) {
        value.setSuperior(this);
        addSubCommand(value);
    }

    /**
     * Assigns this high command's civilization to the wall
     */

    public void addWall(Wall wall) {
        // Uses the stored civilization, which stays null until setCivilization or setParent has
        // run.
        wall.setCivilization(getCivilization());
    }

    public String getArmyNumber() {
        return OrdinalNameList.ordinal(++armyCount) + " Army";
    }

    public MilitaryAttitude getAttitude() {
        return militaryAI.getAttitude();
    }

    public Civilization getCivilization() {
        return civilization;
    }

    public HighCommand getHighCommand() {
        return this;
    }

    public MilitaryAI getMilitaryAI() {
        return militaryAI;
    }

    public TaskForce getTaskForce() {
        // newSubCommand names the army and consumes one army number. The army then creates and
        // keeps, as its own sub-command, the TaskForceCommand that is returned.
        Command army = newSubCommand();
        army.setSuperior(this);
        addSubCommand(army);
        return army.getTaskForce();
    }

    public String getTaskForceNumber() {
        return OrdinalNameList.ordinal(++taskForceCount) + " TF";
    }

    public float getUpkeepCost() {
        return getCombatData().getUpkeepCost();
    }

    public Command newSubCommand() {
        Army command = new ArmyCommand();
        command.setName(getArmyNumber());
        return command;
    }

    /**
     * Sets the military attitude; with a null name the default attitude is kept
     */

    public void setAttitude(String attitudeName) {
        // Every call replaces the previous MilitaryAI with a fresh one, so any state held by the
        // old one is dropped.
        militaryAI = new MilitaryAI();
        if (attitudeName != null) {
            militaryAI.setAttitude(MilitaryAttitude.get(attitudeName));
        }
    }

    public void setCivilization(Civilization value) {
        civilization = value;
    }

    /**
     * The given parent should be a CivilizationClass
     */

    public void setParent(Object parent) {
        this.civilization = (Civilization)parent;
        ((CivilizationClass)civilization).setHighCommand(this);
    }
}
