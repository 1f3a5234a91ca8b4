/*
 * Transparent overlay, placed inside a MapPanel, that forwards mouse presses and releases to
 * MapInputMode by button and paints the selection outline, the current task force's orders and
 * optional move and road overlays. refreshMap sets an overlay; any plain repaint call drops both.
 */
package game.geography.gui;

import game.gui.MapInputMode;
import game.interfaces.Coordinator;
import game.interfaces.Square;
import game.interfaces.TaskForce;
import game.movement.Movement;
import game.movement.MovementList;
import game.movement.orders.Order;
import game.player.Player;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ForeMapPanel extends JPanel {
   
   /**
    * Transient overlays drawn on top; each lasts until this class's repaint() is next called.
    */
   private Order moves = null;
   private MovementList roadList = null;
   
   public ForeMapPanel() {
      setOpaque(false);
      addMouseListener(new MouseAdapter() {
         public void mousePressed(MouseEvent event) {
            if (SwingUtilities.isRightMouseButton(event)) MapInputMode.rightButtonPressed(event);
            else MapInputMode.leftButtonPressed(event);
            }

         public void mouseReleased(MouseEvent event) {
            if (SwingUtilities.isRightMouseButton(event)) MapInputMode.rightButtonReleased(event);
            else MapInputMode.leftButtonReleased(event);
            }
         });
      }

   /**
    * A negative time1 draws only the line; otherwise the ends are labelled with time1 and time2.
    */
   public void drawLine(Graphics2D g2, Color color, int time1, int time2, Movement movement) {
      g2.setColor(color);
      MapCoord sourceCoord = new MapCoord(g2, movement.getSource(), this);
      MapCoord destinationCoord = new MapCoord(g2, movement.getDestination(), this);
      sourceCoord.drawLine(destinationCoord);
      if (time1 >= 0) {
         sourceCoord.drawNumber(g2, time1);
         destinationCoord.drawNumber(g2, time2);
         }
      }

   public void drawLine(Graphics2D g2, Color color, Movement movement) {
      drawLine(g2, color, -1, 0, movement);
      }
   
   /**
    * The parent must be a MapPanel or the cast fails. Preferred size is reset on each paint to
    * follow the map panel's screen size. Roads are drawn over moves, moves over orders, and orders
    * over the outline.
    */
   public void paintComponent(Graphics g) {
      super.paintComponent(g);
      Graphics2D g2 = (Graphics2D)g;
      Square activeSquare = Coordinator.getSelectedSquare();
      MapPanel mapPanel = (MapPanel)getParent();
      int mapWidth = mapPanel.getMapWidth();
      int mapHeight = mapPanel.getMapHeight();
      setPreferredSize(new Dimension(mapPanel.getScreenWidth(),mapPanel.getScreenHeight()));
      for (int j=0; j<mapHeight; ++j)
         for (int i=0; i<mapWidth; ++i) {
            Square square = Coordinator.getSquare(i, j);
            repaintSquare(square, g2, activeSquare);
            }
      TaskForce command = Coordinator.getTaskForce();
      // Orders appear only when Player.has accepts the task force's civilization.
      if (command != null && Player.has(command.getCivilization()) && command.hasOrders()) command.drawOrders(g2);
      if (moves != null) moves.draw(g2);
      Coordinator.drawRoads(g2, roadList);
      }

   public void refreshMap(MovementList list) {
      roadList = list;
      // repaint() would clear the overlay just set
      super.repaint();
      }   

   public void refreshMap(Order moves) {
      this.moves = moves;
      super.repaint();
      }   

   /**
    * Ordinary repaint requests clear both overlays, so they must be supplied again through
    * refreshMap to stay visible.
    */
   public void repaint() {
      moves = null;
      roadList = null;
      super.repaint();
      }
   
   /**
    * Only the selected square is outlined; other squares draw nothing here.
    */
   private void repaintSquare(Square square, Graphics2D g2, Square activeSquare) {
      if (square == null) return;
      if (square == activeSquare) {
         MapCoord coord = new MapCoord(g2, square, this);
         coord.outlineTile();
         }
      }

}
