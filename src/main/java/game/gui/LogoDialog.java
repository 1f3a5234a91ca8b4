package game.gui;

import game.libraries.gui.PictureDialog;

/**
 * A modal dialog with the game's logo on the left.  Derived classes
 * add the right panel and then call showPictureDialog.
 */
public class LogoDialog extends PictureDialog {
	
	public LogoDialog() {
		
		super(Pictures.getLogo());
		
	}
	
	public LogoDialog(String title) {
		
		super(Pictures.getLogo(), title);
		
	}

}
