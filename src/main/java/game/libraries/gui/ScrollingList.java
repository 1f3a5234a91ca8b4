/*
 * Wraps a single-selection JList in a scroll pane with a fixed preferred and minimum size, and
 * passes selection, rendering and listener calls through to that list.
 */
package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * A single-selection list inside a scroll pane.
 */

public class ScrollingList extends JPanel {

  /**
   * Public and mutable. Changing these affects later lists built with the one-argument constructor
   * or with a size of 0.
   */
  public static int WIDTH = 250;
  public static int HEIGHT = 160;

  protected JList list;
  protected JTextArea textArea;

  public ScrollingList(ListModel listModel) {
    this(listModel, WIDTH, HEIGHT);
  }

  public ScrollingList(
      ListModel listModel,
      int _width,
      int _height) {

    // A width or height of 0 falls back to the defaults.
    int width = _width == 0 ? WIDTH : _width;
    int height = _height == 0 ? HEIGHT : _height;

    //Create the list and put it in a scroll pane.
    list = new JList(listModel);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    JScrollPane scroller = new JScrollPane(list);
    scroller.setPreferredSize(
        new Dimension(width, height));
    scroller.setMinimumSize(
        new Dimension(width, height));
    scroller.setAlignmentX(LEFT_ALIGNMENT);

    setLayout(new BorderLayout());
    add(scroller, BorderLayout.NORTH);
  }

  public Object getSelectedValue() {
    return list.getSelectedValue();
  }

  public boolean isSelectionEmpty() {
    return list.isSelectionEmpty();
  }

  public void setCellRenderer(ListCellRenderer value) {
    list.setCellRenderer(value);
  }

  /**
   * Adds a listener. Earlier listeners stay registered.
   */
  public void setListener(ListSelectionListener listener) {
    list.addListSelectionListener(listener);
  }

  public void setVisibleRowCount(int value) {
    list.setVisibleRowCount(value);
  }

}
