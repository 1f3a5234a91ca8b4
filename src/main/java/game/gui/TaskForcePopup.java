/*
 * Builds the popup menu of orders for the task force and unit that Coordinator has selected when
 * the popup is created. The constructor checks whether that task force is carried or carrying,
 * whether the unit belongs to it, and the square's terrain and owner, and adds only the items that
 * fit. Each item's listener calls a matching Execute method, which changes the task force, unit or
 * square and then refreshes the task force frame or the map. Settler items move population between
 * the square and the unit through PopulationDialog.
 */
package game.gui;

import game.gui.dialogs.NameDialog;
import game.gui.dialogs.PopulationDialog;
import game.gui.dialogs.TaskForceDetailDialog;
import game.interfaces.Army;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.military.lists.Units;
import game.movement.orders.MoveToNearestArmy;
import game.movement.orders.MoveToNearestCity;
import game.movement.orders.Order;
import game.people.Ethnicity;
import game.player.Player;
import game.population.PopulationData;
import game.population.PopulationElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class TaskForcePopup extends BasePopup {

   /**
    * Read once when the popup is built, so every listener acts on this task force even if the
    * selection changes before the item is clicked.
    */
   private TaskForce taskForce = Coordinator.getTaskForce();
   /**
    * Package-private so the settler listeners and helpers share the same unit as the order items.
    */
   Unit unit = Coordinator.getUnit();

/**
 * constructor
 */
   public TaskForcePopup() {
      super("Unit and Task Force Orders");

      // Carried means another task force holds this one; carrying means this one holds a cargo
      // task force.
      boolean taskForceCarried = taskForce.carryingTaskForce() != null;
      boolean taskForceCarrying = taskForce.carriedTaskForce() != null;

      TaskForce unitCommand = null;
      if (unit != null)
         unitCommand = unit.getCommand();
      // Identity comparison: true only when the selected unit's own command is the selected task
      // force.
      boolean unitInTaskForce = taskForce != null && taskForce == unitCommand;
      boolean unitCarried = unitCommand.carryingTaskForce() != null;
      // A unit counts as carrying only if its command holds cargo and the unit itself can carry.
      boolean unitCarrying = unitCommand.carriedTaskForce() != null && unit.canCarry();

      // When the selected task force is itself cargo, the move, load, unload, assign, split,
      // disband, merge and cancel items are all skipped; only details, renaming and settler items
      // remain.
      if (!taskForceCarried) {
         moveTaskForce();
         moveToNearestFriend();
         moveToNearestFriendlyCity();
         addSeparator();

         boolean requireSeparator = false;
         // Loading and unloading are offered only on land and only for a task force that can
         // carry; one that already carries cargo gets unload instead of load.
         if (!isWater && taskForce.canCarry()) {
            if (!taskForceCarrying) {
               TaskForce carried = unit.getCommand();
               // The cargo candidate is the unit's whole command, which must be carriable, not
               // already aboard anything, and accepted by this task force's canCarry check.
               if (carried.canBeCarried() && carried.carryingTaskForce() == null && taskForce.canCarry(carried)) {
                  embarkOrders();
                  requireSeparator = true;
               }
            }
            else {
               disembarkOrders();
               requireSeparator = true;
            }
         }
         if (!unitCarrying && !unitCarried) {
            assignUnitToNewTF();
            // Offered only when the unit sits in a different task force that mergeCompatible
            // accepts.
            if (!unitInTaskForce && taskForce.mergeCompatible(unitCommand)) {
               assignUnitToSelectedTF();
            }
            splitTF();
            requireSeparator = true;
         }
         disbandUnit();
         if (Units.mergeable(Player.getCivilization())) {
            merge();
            requireSeparator = true;
         }
         // requireSeparator is set by the load, assign and merge groups, so the second separator
         // appears only when one of those groups added items.
         if (requireSeparator) {
            addSeparator();
         }
         if (taskForce.hasOrders())
            cancelOrders();
      }

      // These four items are added in every case, carried or not.
      displayDetails();
      changeTaskForceName();
      changeUnitName();
      displaySettlerOptions();
   }

   /**
    * Adding settlers takes population away from the square and hands it to the unit. A chosen
    * amount below 1 changes nothing. Otherwise the square's group of that ethnicity receives the
    * negative amount and the unit gets a new element of the same size; choosing 250 from a group
    * of 1000 adds -250 to the square and gives the unit 250.
    */
   final void addSettlers(Unit unit, PopulationElement populationElement) {
      PopulationDialog dialog = new PopulationDialog("Add settlers to " + unit.getName(),
         "Select the " + populationElement.shortDisplay(), populationElement);
      dialog.show();
      float populationChange = dialog.getPopulationChange();
      if (populationChange < 1.0F) {
         return;
      }
      Ethnicity ethnicity = populationElement.getEthnicity();
      square.getPopulationData().addEthnicGroup(ethnicity, -populationChange);
      PopulationElement newElement = new PopulationElement(ethnicity, populationChange);
      unit.addSettlers(newElement);
   }

   private void assignUnitToNewTF() {
      JMenuItem menuItem = new JMenuItem("Assign unit to new TF");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { assignUnitToNewTFExecute(); } 
         });
      add(menuItem);
   }

   /**
    * The unit is detached first and then passed to the selected task force's army through
    * addNewUnit; its command is read only after that call, and that command is placed on the
    * popup's square.
    */
   private void assignUnitToNewTFExecute() {
      if (unit != null) {
         Army army = taskForce.getSuperior();
         unit.detach();
         army.addNewUnit(unit);
         unit.getCommand().setSquare(square);
      }
      TaskForceFrame.update();
   }

   private void assignUnitToSelectedTF() {
      JMenuItem menuItem = new JMenuItem("Assign unit to selected TF");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { assignUnitToSelectedTFExecute(); } 
         });
      add(menuItem);
   }

   private void assignUnitToSelectedTFExecute() {
      // Moves the unit into the selected task force from whichever command holds it.
      taskForce.transferUnit(unit);
      TaskForceFrame.update();
   }

   private void cancelOrders() {
      JMenuItem menuItem = new JMenuItem("Cancel orders");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { cancelOrdersExecute(); } 
         });
      add(menuItem);
   }

   private void cancelOrdersExecute() {
      taskForce.cancelAllOrders();
      Coordinator.refreshMapOnly();
   }

   private void changeTaskForceName() {
      JMenuItem menuItem = new JMenuItem("Change task force name");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { changeTaskForceNameExecute(); } 
         });
      add(menuItem);
   }

   /**
    * The dialog opens with the current name, and whatever getName returns once it closes becomes
    * the new name.
    */
   private void changeTaskForceNameExecute() {
      NameDialog nameDialog = new NameDialog("Change name", "Task force name:", taskForce.getName());
      nameDialog.show();
      taskForce.setName(nameDialog.getName());
      TaskForceFrame.update();
   }

   private void changeUnitName() {
      JMenuItem menuItem = new JMenuItem("Change unit name");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { changeUnitNameExecute(); } 
         });
      add(menuItem);
   }

   private void changeUnitNameExecute() {
      NameDialog nameDialog = new NameDialog("Change name", "Unit name:", unit.getName());
      nameDialog.show();
      unit.setName(nameDialog.getName());
   }

   /**
    * Colonizing takes the chosen amount from the unit's settlers, adds it to the square, and gives
    * the square to the unit's civilization. newSettlement is read before the population is added,
    * since afterwards the square would always count as populated. For example, colonizing an empty
    * square with 100 finds it unpopulated, adds 100, and then generates a new economy.
    */
   final void colonize(Unit unit, PopulationElement populationElement) {
      PopulationDialog dialog = new PopulationDialog("Colonize this square", 
         "Select the " + populationElement.shortDisplay(), populationElement);
      dialog.show();
      float population = dialog.getPopulationChange();
      if (population < 1.0F)
         return;
      unit.removeSettlers(populationElement, population);
      PopulationData populationData = square.getPopulationData();
      boolean newSettlement = !populationData.isPopulated();
      populationData.addEthnicGroup(populationElement.getEthnicity(), population);
      square.setCivilization(unit.getCivilization());
      if (newSettlement)
         square.generateNewSquareEconomy();
      Coordinator.refreshMap();
   }

   private void disbandUnit() {
      JMenuItem menuItem = new JMenuItem("Disband the unit completely");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { disbandUnitExecute(); } 
         });
      add(menuItem);
   }

   private void disbandUnitExecute() {
      int result = JOptionPane.showConfirmDialog(null, 
         "Are you sure you want to disband " + unit.getName() + "?",
         "Confirm disband", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      // Only an explicit Yes disbands; No or closing the dialog leaves the unit unchanged.
      if (result == JOptionPane.YES_OPTION) {
          unit.disband();
          TaskForceFrame.update();
       }
   }

   private void disembarkOrders() {
      JMenuItem menuItem = new JMenuItem("Unload from selected task force");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { unloadTaskForce(); } 
         });
      add(menuItem);
   }

   private void displayDetails() {
      JMenuItem menuItem = new JMenuItem("Details");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { displayDetailsExecute(); } 
         });
      add(menuItem);
   }

   /**
    * A null command is ignored; otherwise constructing the detail dialog is the only call made.
    */
   public static void displayDetails(TaskForce command) {
      if (command != null)
         new TaskForceDetailDialog(command);
   }

   private void displayDetailsExecute() {
      displayDetails(taskForce);
   }

   /**
    * Two groups may be added: one Add item per population element of the square when the player
    * owns it, and one Colonize item per settler group of the unit when the square is land and
    * owned by the player or by no one. The shared separatorToAdd flag puts a single separator
    * before whichever group comes first, and none at all if neither adds anything.
    */
   private void displaySettlerOptions() {
      if (unit == null)
         return;

      Civilization civilization = Player.getCivilization();
      Civilization squareCiv = square.getCivilization();

      boolean separatorToAdd = true;
      if (squareCiv == civilization) {
         // add the square's population elements to the unit as settlers (only if the square is owned by the player)
         PopulationData populationData = square.getPopulationData();
         for (Iterator iterator = populationData.populationIterator(); iterator.hasNext();) {
            // Declared final so the anonymous listener can capture it.
            final PopulationElement populationElement = (PopulationElement)iterator.next();
            if (separatorToAdd) {
               addSeparator();
               separatorToAdd = false;
            }
            JMenuItem menuItem = new JMenuItem("Add " + populationElement.shortDisplay());
            menuItem.addActionListener(
               new ActionListener() {
                  // The map is refreshed even when addSettlers returned early without changes.
                  public void actionPerformed(ActionEvent evt) { addSettlers(unit, populationElement); Coordinator.refreshMap(); } 
               });
            add(menuItem);
         }
      }
      if (!isWater && (squareCiv == civilization || squareCiv == null)) {
         for (Iterator iterator = unit.settlersIterator(); iterator.hasNext();) {
            final PopulationElement populationElement = (PopulationElement)iterator.next();
            if (separatorToAdd) {
               addSeparator();
               separatorToAdd = false;
            }
            JMenuItem menuItem = new JMenuItem("Colonize with " + populationElement.shortDisplay());
            menuItem.addActionListener(
               new ActionListener() {
                  public void actionPerformed(ActionEvent evt) { colonize(unit, populationElement); } 
               });
            add(menuItem);
         }
      }
   }

   private void embarkOrders() {
      JMenuItem menuItem = new JMenuItem("Load to selected task force");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { loadTaskForce(); } 
         });
      add(menuItem);
   }

   private void loadTaskForce() {
      // The unit's command is read when the item is clicked, and that whole task force is loaded
      // into the selected one.
      TaskForce carried = unit.getCommand();
      taskForce.load(carried);
      TaskForceFrame.update();
   }
   
   private void merge() {
      JMenuItem menuItem = new JMenuItem("Merge similar units to selected TF");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { mergeExecute(); } 
         });
      add(menuItem);
   }

   private void mergeExecute() {
      Civilization civilization = Player.getCivilization();
      // This local, taken from Coordinator at click time, shadows the inherited square.
      Square square = Coordinator.getSelectedSquare();
      Units.merge(civilization, square);
      TaskForceFrame.update();
   }

   private void moveTaskForce() {
      JMenuItem menuItem = new JMenuItem("Move TF");
      menuItem.addActionListener(
         new ActionListener() {
            // Unlike the other two move items, this builds no order here and hands over to
            // MapInputMode.move.
            public void actionPerformed(ActionEvent evt) { MapInputMode.move(); } 
         });
      add(menuItem);
   }

   private void moveToNearestFriend() {
      JMenuItem menuItem = new JMenuItem("Move TF to nearest friend");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { moveToNearestFriendExecute(); } 
         });
      add(menuItem);
   }

   private void moveToNearestFriendExecute() {
      Order order = new MoveToNearestArmy(taskForce);
      // The order is added to the task force's orders; only the map is redrawn, not the task force
      // frame.
      taskForce.addOrder(order);
      Coordinator.refreshMapOnly();
   }

   private void moveToNearestFriendlyCity() {
      JMenuItem menuItem = new JMenuItem("Move TF to city");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { moveToNearestFriendlyCityExecute(); } 
         });
      add(menuItem);
   }

   private void moveToNearestFriendlyCityExecute() {
      Order order = new MoveToNearestCity(taskForce);
      taskForce.addOrder(order);
      Coordinator.refreshMapOnly();
   }

   private void splitTF() {
      JMenuItem menuItem = new JMenuItem("Split TF into separate TFs");
      menuItem.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent evt) { splitTFExecute(); } 
         });
      add(menuItem);
   }

   /**
    * Each pass takes the first unit from a new iterator, because detaching alters the task force's
    * units; the loop stops at one, so the last unit stays in the original task force. With three
    * units, two are detached, given to the army, and have their commands placed on the square.
    */
   private void splitTFExecute() {
      Army army = taskForce.getSuperior();
      while (taskForce.getNumberOfUnits() > 1) {
         Unit unit = (Unit)taskForce.unitIterator().next();
         unit.detach();
         army.addNewUnit(unit);
         unit.getCommand().setSquare(square);
      }
      TaskForceFrame.update();
   }

   private void unloadTaskForce() {
      taskForce.unload();
      TaskForceFrame.update();
   }

}
