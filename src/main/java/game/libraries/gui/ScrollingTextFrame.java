/*
 * Resizable, closable and maximizable internal frame that shows appended text through a
 * ScrollingTextPane.
 */
package game.libraries.gui;

import javax.swing.JInternalFrame;

public class ScrollingTextFrame
    extends JInternalFrame {

  public ScrollingTextFrame(String title) {
    super(title, true, true, true);
    getContentPane().add(textPane);
  }

  /**
   * Field initializers run before the constructor body, so the pane exists there, taking this
   * frame's size at that point.
   */
  ScrollingTextPane textPane = new ScrollingTextPane(this);

  public void append(String value) {
    textPane.append(value);
  }

}
