package game.interfaces;

import game.movement.orders.Order;

import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Iterator;
import java.util.Set;

public interface TaskForce extends Command
  {
  public void addOrder(Order order);
    // Adds order

  public boolean canBeCarried();
    // Gets whether this can be carried

  public boolean canCarry();
    // Gets whether this can carry

  public boolean canCarry(TaskForce taskForce);
    // Gets whether this can carry

  public TaskForce carriedTaskForce();
    // Gets the carried task force

  public TaskForce carryingTaskForce();
    // Gets the carrying task force

  public void delayOrders();
    // Delays orders

  public void drawOrders(Graphics2D g2);
    // Draws orders

  public Set getArchetypeSet();
    // Gets the archetype set

  public float getCarryingPersonnel();
    // Gets the carrying personnel

  public Square getFinalSquare();
    // Gets the final square

  public float getFinalTime();
    // Gets the final time

  public Image getImage();
    // Gets the image

  public Square getPreviousSquare();
    // Gets the previous square

  public Square getSquare();
    // Gets the square

  public boolean hasOrders();
    // Gets whether this has orders

  public boolean isCoastal();
    // Gets whether this is coastal

  public boolean isSeaGoing();
    // Gets whether this is sea going

  public void load(TaskForce value);
    // Loads

  public boolean mergeCompatible(TaskForce value);
    // Gets the merge compatible

  public void removeUnit(Unit unit);
    // Removes unit

  public void setPreviousSquare(Square value);
    // Sets the previous square

  public void setSquare(Square value);
    // Sets the square

  public void takeDamageRatio(float damageRatio);
    // Takes damage ratio

  public void transferUnit(Unit unit);
    // Transfers unit

  public Iterator unitIterator();
    // Gets the unit iterator

  public void unload();
    // Unloads

  }
