/*
 * Modal dialog listing every technology name from Coordinator, with this civilization's level and
 * active flag on each row. Data turns each name into a padded text row. The constructor sizes the
 * dialog from the row count and shows it, blocking until it is closed. A click on a row passes
 * that row's technology name to process.
 */
package game.gui.dialogs;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Technologies;
import game.libraries.gui.CustomBorder;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Dialog listing the technologies available to a civilization
 */
public class TechnologyList extends JDialog {
  private Civilization civilization;

  class Data {
    String name;
    boolean active;
    float level;
    String line;
    /**
     * Reads the outer civilization, so it must be set before any Data is built, as the constructor
     * does.
     */
    Data(String _name) {
      name = _name;
      Technologies technologies = civilization.getTechnologies();
      active = technologies.isActive(name);
      level = technologies.getLevel(name);
      // Truncates to one decimal place: 3.78 becomes 37.8, then 37, then 3.7.
      level = 0.1f * (int) (10.0f * level);
      line = name;
      while(line.length()<20) line += " ";
      line += " level " + level;
      while(line.length()<32) line += " ";
      if(active) line += " active";
      else line += " inactive";
    }
    public String toString() {
      return line;
    }
  }
  public TechnologyList(Civilization _civilization) {
    civilization = _civilization;
    setTitle("Technologies available for " + civilization.getName());
    setModal(true);
    JPanel panel = new JPanel();
    panel.setBorder(CustomBorder.createBorder(null, 4));
    final Vector list = new Vector();
    Iterator iterator = Coordinator.technologyNames();
    while(iterator.hasNext()) {
      String name = (String) iterator.next();
      list.add(new Data(name));
    }
    final JList listComponent = new JList(list);
    int width = 300;
    int height = list.size() * 20;
    // The window is 20 pixels per row plus margins: 10 technologies give a 300 by 200 list in a
    // 310 by 250 dialog.
    setSize(width + 10, height + 50);
    setLocation(150, 150);
    panel.setSize(width + 20, height + 20);
    Dimension dimension = new Dimension(width, height);
    listComponent.setPreferredSize(dimension);
    listComponent.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent event) {
        int index = listComponent.locationToIndex(event.getPoint());
        process(((Data) list.get(index)).name);
      }
    });
    panel.add(listComponent);
    getContentPane().add(panel);
    setVisible(true);
  } // End of TechnologyList constructor

  void process(String name) {}

} // End of class TechnologyList
