/*
 * Pairs a ScrollingList with an "Edit name:" text field under a titled border. Picking an item
 * copies its text into the field, and getText returns whatever the field holds now, edited or not.
 */
package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Uses a ScrollingList for the list and a Panel
 * to allow editing of the names.
 */

public class NamePanel
    extends JPanel {

  JTextField nameField;
  ScrollingList scroller;

  public NamePanel(
      String title,
      ListModel listModel) {
    scroller = new ScrollingList(listModel);
    initialize(title);
  }

  public NamePanel(
      String title,
      ListModel listModel,
      int width,
      int height) {
    scroller = new ScrollingList(listModel, width, height);
    initialize(title);
  }

  public String getText() {
    return nameField.getText();
  }

  private void initialize(String title) {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    scroller.setListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Waits until the selection has settled. An emptied selection leaves the field's text as
        // it is.
        if (e.getValueIsAdjusting() == false) {
          if (scroller.isSelectionEmpty()) {
            //no selection, so don't update the label
          } else {
            Object selected = scroller.getSelectedValue();
            // List items must be Strings or JLabels. Any other type fails the JLabel cast.
            if (selected instanceof String) {
              nameField.setText((String) selected);
            } else {
              String name = ((JLabel)selected).getText();
              nameField.setText(name);
            }
          }
        }
      }
    });

    //Create a text field.
    JPanel nameFieldPanel = new JPanel();
    nameFieldPanel.setLayout(
        new BoxLayout(nameFieldPanel, BoxLayout.X_AXIS));
    nameField = new JTextField();
    nameField.setPreferredSize(
        new Dimension(0, 21)); //x of 0 ignored by BoxLayout
    JLabel nameLabel = new JLabel("Edit name:");
    nameLabel.setLabelFor(nameField);
    nameFieldPanel.add(nameLabel);

    //Lay out the nameField and everything else.
    nameFieldPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    nameFieldPanel.add(nameField);
    // With a vertical BoxLayout the list sits above the name field row.
    add(scroller);
    add(nameFieldPanel, BorderLayout.CENTER);
    setBorder(CustomBorder.createBorder(title, 10));
  }

  public void setCellRenderer(ListCellRenderer value) {
    scroller.setCellRenderer(value);
  }

}
