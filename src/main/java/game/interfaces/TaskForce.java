package game.interfaces;

import game.movement.orders.Order;

import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Iterator;
import java.util.Set;

public interface TaskForce extends Command
  {
  public void addOrder(Order order);
    // Adds an order after this task force's other orders

  public boolean canBeCarried();
    // Gets whether this task force can be carried, having no unit that carries

  public boolean canCarry();
    // Gets whether any unit of this task force can carry cargo

  public boolean canCarry(TaskForce taskForce);
    // Gets whether this task force has room for the personnel of the other one

  public TaskForce carriedTaskForce();
    // Gets the task force this one carries, or null

  public TaskForce carryingTaskForce();
    // Gets the task force carrying this one, or null

  public void delayOrders();
    // Puts a delay before this task force's orders, when it meets an enemy

  public void drawOrders(Graphics2D g2);
    // Draws this task force's orders on the map

  public Set getArchetypeSet();
    // Gets the archetypes of all this task force's units, by which its moves are planned

  public float getCarryingPersonnel();
    // Gets the personnel of this task force's carrying elements

  public Square getFinalSquare();
    // Gets the square where this task force's last order ends, or null if it has no orders

  public float getFinalTime();
    // Gets the time at which this task force's last order ends (0 if it has no orders)

  public Image getImage();
    // Gets the image of the unit type with the greatest total attack in this task force

  public Square getPreviousSquare();
    // Gets the square this task force came from, where a lost fight sends it back

  public Square getSquare();
    // Gets the square this task force is on

  public boolean hasOrders();
    // Gets whether this task force has orders left to carry out

  public boolean isCoastal();
    // Gets whether this task force keeps to coastal terrain, as its first unit does

  public boolean isSeaGoing();
    // Gets whether this task force goes to sea, as its first unit does

  public void load(TaskForce value);
    // Takes the other task force on board

  public boolean mergeCompatible(TaskForce value);
    // Gets whether the other task force can be merged into this one

  public void removeUnit(Unit unit);
    // Removes a destroyed unit; a task force left without units is removed from its army

  public void setPreviousSquare(Square value);
    // Makes the square this task force is on its previous square, so it has none to fall back to

  public void setSquare(Square value);
    // Moves this task force, and what it carries, to the square

  public void takeDamageRatio(float damageRatio);
    // Reduces the personnel of all this task force's units by the damage ratio

  public void transferUnit(Unit unit);
    // Moves the unit from its task force into this one

  public Iterator unitIterator();
    // Iterator of the units of this task force

  public void unload();
    // Sets down the task force this one carries

  }
