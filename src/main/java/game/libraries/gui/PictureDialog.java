/*
 * Modal dialog whose left panel holds the image as a button at the top, with optional extra panels
 * at the bottom. Sizes of the image and the added panels are tracked by hand and applied by
 * showPictureDialog, which centres the dialog and blocks until it closes.
 */
package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Contains a left panel with an image and a blank right panel.
 * Derived classes must add the right panel.
 *
 * The dialog is modal, so showPictureDialog blocks until it is closed.
 */

public class PictureDialog
    extends JDialog {

  JPanel mainPanel;
  JPanel leftPanel;
  int leftWidth;
  int leftHeight;

  int rightWidth = 0;
  int rightHeight = 0;

  protected PictureDialog(Image image) {
    // Each dialog gets its own new JFrame as owner. The true argument makes it modal.
    super(new JFrame(), true);
    init(image);
  }

  protected PictureDialog(
      Image image,
      String title) {
    super(new JFrame(), title, true);
    init(image);
  }

  public void addLeftPanel(JComponent panel) {
    leftPanel.add(panel, BorderLayout.SOUTH);
    // Uses the panel's current size, which is zero unless it was sized before this call.
    int panelWidth = panel.getWidth();
    if (panelWidth > leftWidth) leftWidth = panelWidth;
    leftHeight += panel.getHeight();
  }

  public void addRightPanel(JComponent panel) {
    mainPanel.add(panel);
    // Each call replaces the right size rather than adding to it.
    rightWidth = panel.getWidth() + 10;
    rightHeight = panel.getHeight() + 35;
  }

  private void checkSize() {
    // Example: a 200x150 image gives 200 by 200 on the left, and a 300x180 right panel gives 310
    // by 215, so the dialog is 530 by 215.
    int width = leftWidth + rightWidth + 20;
    int height = leftHeight;
    if (rightHeight > height) height = rightHeight;
    setSize(width,height);
  }

  private void init(Image image) {
    mainPanel = new JPanel();
    leftPanel = new JPanel();
    leftPanel.setLayout(new BorderLayout());
    JButton imageButton =
        new JButton(new ImageIcon(image));
    leftPanel.add(imageButton, BorderLayout.NORTH);
    leftWidth = image.getWidth(null);
    leftHeight = image.getHeight(null) + 50;

    mainPanel.add(leftPanel);
    getContentPane().add(mainPanel);
  }

  /**
   * Call after addRightPanel, since addRightPanel overwrites these values.
   */
  protected void setRightSize(Dimension value) {
    rightWidth = value.width + 33;
    rightHeight = value.height + 35;
  }

  protected void showPictureDialog() {
    checkSize();
    // Center the window
    Dimension s = getToolkit().getScreenSize();
    setLocation((int) (s.getWidth() - getWidth()) / 2,
                (int) (s.getHeight() - getHeight()) / 2);
    // Returns only once the modal dialog is closed.
    setVisible(true);
  }

}
