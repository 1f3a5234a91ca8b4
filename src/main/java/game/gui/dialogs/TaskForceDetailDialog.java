/*
 * Modal summary of a task force: its civilization, superior, high-command attitude, combat
 * figures, personnel and orders, with a list of its units below. The constructor builds everything
 * and calls setVisible(true) itself, so it does not return until the user closes the dialog. Units
 * are wrapped in UnitData, so the JList shows names while still holding each Unit. A click on a
 * row goes through displayUnit to a nested modal UnitDetailsDialog, which also shows itself from
 * its constructor.
 */
package game.gui.dialogs;

import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.libraries.gui.CustomBorder;
import game.military.CombatData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Dialog for displaying details about a given task force and its units
 */
public class TaskForceDetailDialog extends JDialog
{   private static final int WIDTH = 230;

    /**
     * Adapter that lets JList render a Unit by name through toString while keeping the Unit
     * reachable for the click handler.
     */
    class UnitData
    {   public Unit unit;
        public UnitData(Unit _unit)
        {   unit = _unit;
        }
        public String toString()
        {   return unit.getName();
        }
    }
    /**
     * Shared by the constructor and the click listener. The JList is built from this same Vector,
     * so a row index from the list component is also an index into it.
     */
    Vector list = new Vector();
    private String heading;

    public TaskForceDetailDialog(TaskForce taskForce)
    {   setSize(WIDTH, 300);
        setLocation(200, 200);
        setModal(true);
        Container content = getContentPane();
        content.setLayout(new BorderLayout());
        setTitle("Details for " + taskForce.getName());

        CombatData combatData = taskForce.getCombatData();

        // Task force information
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridLayout(0, 1));

        JLabel nameLabel = new JLabel(taskForce.getCivilization().getName() + " " + taskForce.getName());
        topPanel.add(nameLabel);

        JLabel armyLabel = new JLabel("Belonging to " + taskForce.getSuperior().getName());
        topPanel.add(armyLabel);

        JLabel attitudeLabel = new JLabel("Martial attitude: " + taskForce.getHighCommand().getAttitude());
        topPanel.add(attitudeLabel);

        JLabel attackLabel = new JLabel("   Attack strength: " + combatData.getAttackStrength());
        topPanel.add(attackLabel);

        JLabel healthLabel = new JLabel("   Health: " + combatData.getHealth());
        topPanel.add(healthLabel);

        JLabel defenseLabel = new JLabel("  Defence strength: " + combatData.getDefenseStrength());
        topPanel.add(defenseLabel);

        // The cast truncates, so 99.9 personnel is shown as 99.
        int personnel = (int) taskForce.getPersonnel();
        JLabel personnelLabel = new JLabel("  Personnel: " + personnel);
        topPanel.add(personnelLabel);

        String ordersMessage = "";
        if(taskForce.hasOrders()) ordersMessage += "Has orders";
        else ordersMessage += "Has no orders";

        JLabel ordersLabel = new JLabel(ordersMessage);
        topPanel.add(ordersLabel);

        // JList for task force units
        Iterator iterator = taskForce.unitIterator();
        // Fills the list before the JList is created, so the preferred height computed below
        // reflects the full unit count.
        while(iterator.hasNext())
        {   Unit unit = (Unit) iterator.next();
            list.add(new UnitData(unit));
        }

        JPanel unitPanel = new JPanel();
        unitPanel.setBorder(CustomBorder.createBorder("Units (double click for details)", 4));
        unitPanel.setLayout(new BorderLayout());

        JPanel innerPanel = new JPanel();
        unitPanel.add(innerPanel, BorderLayout.CENTER);
        final JList listComponent = new JList(list);
        int width = WIDTH - 50;
        // Each unit gets 20 pixels: 5 units give a 180 by 100 list, and an empty task force gives
        // a list of height 0.
        int height = list.size() * 20;
        Dimension dimension = new Dimension(width, height);
        listComponent.setPreferredSize(dimension);

        listComponent.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event)
            {   int index = listComponent.locationToIndex(event.getPoint());
                displayUnit(((UnitData) list.get(index)).unit);
            }
        });
        innerPanel.add(listComponent);

        // Set content of top-level dialog
        content.add(topPanel, BorderLayout.CENTER);
        content.add(unitPanel, BorderLayout.SOUTH);

        // Showing the dialog from the constructor blocks here, because it is modal, until the user
        // closes it.
        setVisible(true);
    } // End of TaskForceDetailDialog constructor

    final void displayUnit(Unit unit)
    {   new UnitDetailsDialog(unit);
    }

    /**
     * Shows the same combat fields as the task-force summary, but for one unit. It is shown from
     * its own constructor, so the task-force dialog's click handler waits until it is closed.
     */
    private static class UnitDetailsDialog extends JDialog
    {   public UnitDetailsDialog(Unit unit)
        {   setSize(200, 150);
            setLocation(350, 200);
            setModal(true);
            // The content pane's default BorderLayout places the single panel added below in the
            // center, filling the dialog.
            Container content = getContentPane();
            setTitle("Details for " + unit.getName());

            CombatData combatData = unit.getCombatData();
            JPanel topPanel = new JPanel();
            topPanel.setLayout(new GridLayout(0, 1));

            JLabel nameLabel = new JLabel(unit.getName());
            topPanel.add(nameLabel);

            JLabel attackLabel = new JLabel("   Attack strength: " + combatData.getAttackStrength());
            topPanel.add(attackLabel);

            JLabel healthLabel = new JLabel("   Health: " + combatData.getHealth());
            topPanel.add(healthLabel);

            JLabel defenseLabel = new JLabel("  Defence strength: " + combatData.getDefenseStrength());
            topPanel.add(defenseLabel);

            int personnel = (int) unit.getPersonnel();
            JLabel personnelLabel = new JLabel("  Personnel: " + personnel);
            topPanel.add(personnelLabel);

            content.add(topPanel);
            setVisible(true);
        }
    } // End of inner class UnitDetailsDialog
} // End of class TaskForceDetailDialog
