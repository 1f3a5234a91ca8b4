package game.libraries.gui;

import java.awt.Image;

/**
 * Dialog box with picture on left side and main panel on right.
 * Derived classes store the chosen value with setResult.
 */

public class SelectDialog
    extends PictureDialog {

  private Object result = null;

  public SelectDialog(
      Image image,
      String title) {
    super(image, title);
  }

  public Object getResult() {
    return result;
  }

  protected void setResult(Object value) {
    result = value;
  }

}
