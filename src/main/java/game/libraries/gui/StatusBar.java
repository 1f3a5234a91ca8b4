/*
 * Two-label bar with text on the left and on the right. The static display methods write to one
 * shared bar that is created on first use.
 */
package game.libraries.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusBar
    extends JPanel {

  private static StatusBar instance = null;

  JLabel leftLabel = new JLabel();
  JLabel rightLabel = new JLabel();

  /**
   * The public constructor also allows separate bars, which the static display methods never
   * touch.
   */
  public StatusBar() {
    setLayout(new BorderLayout());
    add(leftLabel, BorderLayout.WEST);
    add(rightLabel, BorderLayout.EAST);
  }

  public static void displayLeft(String value) {
    StatusBar.getInstance().displayLeftLabel(value);
  }

  public void displayLeftLabel(String value) {
    leftLabel.setText(value);
  }

  public static void displayRight(String value) {
    StatusBar.getInstance().displayRightLabel(value);
  }

  public void displayRightLabel(String value) {
    rightLabel.setText(value);
  }

  /**
   * Creates the shared bar on the first call and returns that same bar after that.
   */
  public static StatusBar getInstance() {
    if (instance == null) {
      instance = new StatusBar();
    }
    return instance;
  }

}
