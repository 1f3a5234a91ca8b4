package game.libraries.gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A scrolling text pane of a fixed width and height, for text placed
 * inside dialogs rather than filling a frame.
 */

public class ScrollingTextArea extends ScrollingTextPane {

  public ScrollingTextArea(int width, int height) {
    super(sized(width, height));
    setPreferredSize(new Dimension(width, height));
  }

  /**
   * The pane takes its size from a component; this one only carries
   * the wanted size.
   */
  private static Component sized(int width, int height) {
    JPanel panel = new JPanel();
    panel.setSize(width, height);
    return panel;
  }

}
