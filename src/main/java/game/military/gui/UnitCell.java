package game.military.gui;

import game.gui.Picture;
import game.gui.Pictures;
import game.interfaces.Unit;
import game.military.CombatData;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Display data for a single unit.
 */
public class UnitCell extends AbstractMilitaryCell {

  /**
   * Height of unit cell.
   */
  protected static final int IMAGE_HEIGHT = 75;

  /**
   * Y coordinate of center of power line in graphics.
   */
  private static final int POWER_Y = 70;

  /**
   * Base line of the unit image.
   */
  private static final int IMAGE_BASE = POWER_Y;

  /**
   * Minimum width of unit cell, in pixels.
   */
  private static final int MINIMUM_WIDTH = 40;

  /**
   * The Unit being displayed.
   */
  private Unit unit;

  /**
   * Image to display.
   */
  private Image unitImage;

  /**
   * Constructor.
   *
   * @param _unit Unit to be displayed.
   * @param relativeX X coordinate of cell relative to parent's origin.
   * @param relativeY Y coordinate of cell relative to parent's origin.
   */
  public UnitCell(Unit _unit, int relativeX, int relativeY) {
    // The superclass gets no command; the unit is kept in this cell's own field instead.
    super(null, relativeX, relativeY);
    unit = _unit;

    // The cell of the intended unit registers itself as soon as it is built.
    if (unit == Selection.getIntendedUnit()) {
      Selection.setUnitCell(this);
    }
    unitImage = unit.getImage();
    if (unit.hasSettlers()) {
      unitImage = Pictures.overlay(Picture.get("settlerwagon"), unitImage, 7, -20);
    }
    // Measured after the settler wagon overlay, so the width covers the combined image.
    int imageWidth = unitImage.getWidth(null);
    // Cells are at least 40 pixels wide. Because the width is never less than the image width,
    // imageLeft below is never negative.
    if (imageWidth < MINIMUM_WIDTH) {
      setWidth(MINIMUM_WIDTH);
    }
    else {
      setWidth(imageWidth);
    }
    setHeight(IMAGE_HEIGHT);
  }

  /**
   * Get image of the cell.
   *
   * @return Image containing unit along with power ratings.
   */
  public Image getImage() {
    BufferedImage bImage = getBufferedImage();
    Graphics2D g2 = bImage.createGraphics();

    // Center the image
    int imageWidth = unitImage.getWidth(null);
    int imageHeight = unitImage.getHeight(null);

    // Power line
    int powerLength = getPowerLength();
    int imageLeft = (getWidth() - imageWidth) / 2;
    int powerLeft = (getWidth() - powerLength) / 2;
    // The minus one makes the inclusive drawLine exactly powerLength pixels long.
    int powerRight = powerLeft + powerLength - 1;
    int powerY = IMAGE_BASE;
    g2.setColor(getUnit().getCivilization().getColor());
    // A selected unit gets a three-pixel line on y = 69 to 71, any other unit a single line on y =
    // 70.
    if (getUnit() == Selection.getUnit()) {
      Selection.setUnitCell(this);
      g2.drawLine(powerLeft, powerY + 1, powerRight, powerY + 1);
      g2.drawLine(powerLeft, powerY - 1, powerRight, powerY - 1);
    }
    g2.drawLine(powerLeft, powerY, powerRight, powerY);

    // Image, standing on the power line
    int imageTop = powerY - imageHeight;
    g2.drawImage(unitImage, imageLeft, imageTop, null);
    g2.dispose();

    return bImage;
  }

  protected int getPowerLength() {
    // Uses the unit's own combat data, because this cell was built without a command.
    Unit unit = getUnit();
    CombatData combatData = unit.getCombatData();
    return super.getPowerLength(combatData);
  }

  /**
   * Get unit.
   *
   * @return Unit displayed by this cell.
   */
  public Unit getUnit() {
    return unit;
  }

  /**
   * Notify cell that a mouse pointer clicked somewhere, and select unit if click
   * was within this cell's image.
   *
   * @param xMouse x-coordinate of mouse pointer as global value.
   * @param yMouse y-coordinate of mouse pointer as global value.
   * @return true iff unit was selected
   */
  public boolean selectUnit(int xMouse, int yMouse) {
    if (contains(xMouse, yMouse)) {
      Selection.setUnitCell(this);
      return true;
    }
    return false;
  }
}
