/*
 * Builds the credits dialog: the game's version and a short description go into a fixed-size
 * scrolling text area, set in a vertical panel above a Return button, and this panel is handed to
 * the parent logo dialog before the picture dialog is shown from the constructor.
 */
package game.gui;

import game.interfaces.GameParameters;
import game.libraries.gui.ScrollingTextArea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This dialog shows who made the game.  Its button, like closing it,
 * goes back to the main menu.
 */
public class CreditsDialog extends LogoDialog {
	
	public CreditsDialog() {
		
		super("Credits");
		
		ScrollingTextArea area = new ScrollingTextArea(220, 160);
		area.append("CLASH, version " + GameParameters.VERSION
			+ "\n\nA turn-based strategy game of ancient civilizations: their task forces move, fight and settle, their economies produce and trade, their peoples grow and migrate, and their research raises their technologies."
			+ "\n\nWritten in Java with Swing by the CLASH team, with thanks to everyone who designed, coded, drew and tested for it.");
		JPanel textPanel = new JPanel();
		textPanel.add(area);
		
		JButton returnButton = new JButton("Return");
		returnButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Hiding alone would keep the window's native resources; dispose releases them.
				setVisible(false);
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(returnButton);
		
		JPanel rightPanel = new JPanel();
		// Y_AXIS stacks the text panel above the button panel, in the order they are added.
		rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
		rightPanel.add(textPanel);
		rightPanel.add(buttonPanel);
		addRightPanel(rightPanel);
		// Read only after both panels are added, so the preferred size covers the text and the
		// button.
		setRightSize(rightPanel.getPreferredSize());
		
		showPictureDialog();
		
	}

}
