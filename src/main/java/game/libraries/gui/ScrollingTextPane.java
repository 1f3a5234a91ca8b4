/*
 * Text panel in a scroll pane. Its size is copied once from the given component.
 */
package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A component with a scrollpane
 */

public class ScrollingTextPane extends JPanel {

  AppendingTextPane textPane;
  JScrollPane scrollPane;

  public ScrollingTextPane(Component component) {
    setSize(component.getSize());
    textPane = new AppendingTextPane();
    scrollPane = new JScrollPane(textPane);
    scrollPane.setPreferredSize(getSize());
    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);
  }

  public void append(String text) {
    textPane.append(text);
    // After each append the scroll pane's preferred size follows the text pane's current size.
    scrollPane.setPreferredSize(textPane.getSize());
  }

  public String getError() {
    return textPane.getError();
  }

}
