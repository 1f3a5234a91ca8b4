package game.military.gui;

import game.gui.Pictures;
import game.interfaces.TaskForce;
import game.interfaces.Unit;
import game.player.Player;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Iterator;

/**
 * Display data for a single task force.
 */
public class TaskForceCell extends AbstractArmyCell {

  /**
   * The width of the lines drawn around the box.
   */
  private static final int LINE_WIDTH = 3;

  /**
   * Height of the name display at top of box in pixels.
   */
  private static final int NAME_HEIGHT = 12;

  /**
   * Height of the box below the name, which holds the unit cells.
   */
  private static final int BOX_HEIGHT = 92;

  /**
   * Height of task force image
   */
  protected static final int IMAGE_HEIGHT = BOX_HEIGHT + NAME_HEIGHT;

  /**
   * Base line of the unit images.
   */
  private static final int IMAGE_BASE = 94;

  /**
   * Y coordinate of center of power line in graphics
   */
  private static final int POWER_Y = IMAGE_BASE + 2;

  /**
   * Constructor
   *
   * @param command   task force to display
   * @param relativeX X coordinate of cell relative to parent's origin
   * @param relativeY Y coordinate of cell relative to parent's origin
   */
  public TaskForceCell(TaskForce command, int relativeX, int relativeY) {

    // The cell becomes the selected task force cell in two cases. The first is when nothing is
    // intended, no cell is selected yet and the task force belongs to the player's civilization.
    // The second is when it is the intended task force. In the first case the first such cell
    // built wins.
    super(command, relativeX, relativeY);
    if ((Selection.getIntendedTaskForce() == null &&
            Selection.getTaskForceCell() == null &&
            Player.getCivilization() == command.getCivilization()) ||
            Selection.getIntendedTaskForce() == command) {
      Selection.setTaskForceCell(this);
    }

    // Unit cells are laid left to right from x = 5, each at the running width, with their top at
    // NAME_HEIGHT + 6 = 18. For units 40 and 60 wide, the cells sit at x = 5 and x = 45 and the
    // width is 5 + 40 + 60 + 5 = 110.
    int width = 5; // Left border
    for (Iterator iterator = command.unitIterator(); iterator.hasNext();) {
      Unit unit = (Unit) iterator.next();
      MilitaryCell subCommandCell = new UnitCell(unit, width, NAME_HEIGHT + 6);
      add(subCommandCell);
      width += subCommandCell.getWidth();
    }
    width += 5; // Right border
    setWidth(width);
    // Height is 104 whatever the units are, so unit cells must fit below y = 18.
    setHeight(IMAGE_HEIGHT);
  }

  /**
   * Draw a rectangle around the box below the name.
   *
   * @param g2    Graphics2D on which to draw
   * @param inset distance from top and left of box, allowing for
   *              nested rectangles.
   */
  private void drawRectangle(Graphics2D g2, int inset) {

    // The inset shrinks the rectangle on all four sides. With width 110 and inset 3 this draws
    // from (3, 15) with size 104 x 86.
    g2.drawRect(inset, NAME_HEIGHT + inset,
            getWidth() - 2 * inset, BOX_HEIGHT - 2 * inset);
  }

  /**
   * Returns icon which depicts this task force.
   *
   * @return Image of the task force with its name, power line and unit cells;
   *         fogged if the task force is being carried.
   */
  public Image getImage() {

    TaskForce taskForce = (TaskForce) getCommand();
    BufferedImage bImage = getBufferedImage();
    Graphics2D g2 = bImage.createGraphics();

    // Power line
    int powerLength = getPowerLength();
    // Centres the power line. It is drawn on y = 96 and y = 95, making it two pixels thick.
    int powerLeft = (getWidth() - powerLength) / 2;
    int powerRight = powerLeft + powerLength;
    int powerY = POWER_Y;

    // Box to display unit type background
    g2.setColor(Color.gray);
    // The gray fill is inset by 2, so the outer rectangles at insets 0 to 4 frame it.
    g2.fillRect(2, NAME_HEIGHT + 2, getWidth() - 4, BOX_HEIGHT - 4);
    g2.setColor(taskForce.getCivilization().getColor());
    g2.drawLine(powerLeft, powerY, powerRight, powerY);
    g2.drawLine(powerLeft, powerY - 1, powerRight, powerY - 1);

    // Selection rectangle
    drawRectangle(g2, 3);
    // Insets 3 and 4 are always drawn in the civilization colour set above. Only a selected task
    // force also gets insets 0 and 1 in that colour and inset 2 in white.
    drawRectangle(g2, 4);
    if (getCommand() == Selection.getTaskForce()) {
      // Re-registers on every repaint, so the selection keeps pointing at the cell now on screen.
      Selection.setTaskForceCell(this);
      drawRectangle(g2, 0);
      drawRectangle(g2, 1);
      g2.setColor(Color.white);
      drawRectangle(g2, 2);
    }
    // Restores the civilization colour after the white selection rectangle.
    g2.setColor(taskForce.getCivilization().getColor());
    // The superclass image is drawn after the frame and background, so anything it paints covers
    // them.
    g2.drawImage(super.getImage(), 0, 0, null);

    // Task force name
    Font f = new Font("SansSerif", Font.PLAIN, NAME_HEIGHT);
    FontMetrics fm = g2.getFontMetrics(f);
    String name = taskForce.getName();
    if (name != null) {
      // Make name only as long as the cell
      for (int nameLength = fm.stringWidth(name);
           nameLength > getWidth();
           nameLength = fm.stringWidth(name)) {
        // Drops one character at a time until the name fits the cell width. An empty name has
        // width 0 and is never shortened.
        name = name.substring(0, name.length() - 1);
      }
      int nameLeft = (getWidth() - fm.stringWidth(name)) / 2;
      g2.setFont(f);
      // The baseline sits at y = 10, inside the 12-pixel name band.
      g2.drawString(name, nameLeft, NAME_HEIGHT - 2);
    }
    g2.dispose();
    // A task force being carried is returned fogged.
    return (taskForce.carryingTaskForce() == null) ? bImage : Pictures.fogImage(bImage);
  }

  /**
   * Selects task force.
   *
   * @param xMouse x-coordinate of mouse pointer as global value
   * @param yMouse y-coordinate of mouse pointer as global value
   * @return true if and only if the (xMouse, yMouse) lies within this image
   */
  public boolean selectTaskForce(int xMouse, int yMouse) {

    if (contains(xMouse, yMouse)) {
      Selection.setTaskForceCell(this);
      return true;
    }
    return false;
  }
}
