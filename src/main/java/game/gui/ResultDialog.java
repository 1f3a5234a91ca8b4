/*
 * Builds the modal end-of-game dialog on the logo dialog layout. The constructor picks a title,
 * banner colour, status line and message from Victory and the player's civilization. It then
 * stacks a coloured banner, a scrolling text area and an Exit button in a right-hand panel and
 * shows the dialog. Closing the window and pressing Exit both end in AbstractExit.cleanup.
 */
package game.gui;

import game.interfaces.Civilization;
import game.libraries.general.AbstractExit;
import game.libraries.gui.ScrollingTextArea;
import game.manager.Victory;
import game.player.Player;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This dialog provides the last word about the game.  The layout
 * from the LogoDialog is modified to include the final scroll text.
 * Currently, none of the rest of the display is accessible.
 */
public class ResultDialog extends LogoDialog {
	
	private ScrollingTextArea area;
	private JPanel topPanel;
	private JLabel label;
	
	public ResultDialog() {
		
		super();
		
		// This JDialog should terminate the process
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				AbstractExit.cleanup();
			}
		});
		setModal(true);
		
		String title, message, status;
		Color color;
		// A null civilization takes the neutral branches below: on a win the winner comes from
		// Victory.winner, and on a defeat fixed text is used.
		Civilization civ = Player.getCivilization();
		
		if (Victory.gameWon()) {
			
			title = "Victory";
			color = Color.red;
			if (civ == null) {
				Civilization victorious = Victory.winner;
				status = victorious.getName() + " is victorious";
				message = victorious.getVictoryMessage();
			} else {
				status = civ.getName() + " is victorious";
				message = civ.getVictoryMessage();
			}
			
		} else {
			
			title = "Defeat";
			color = Color.black;
			if (civ == null) {
				status = "All civilizations have been defeated!";
				message = "The very concept of civilization is dust!";
			} else {
				status = civ.getName() + " has been defeated";
				message = civ.getDefeatMessage();
			}
			
		}
		
		setTitle(title);
		
		topPanel = new JPanel();
		// The status gets an exclamation mark, so a civilization named Rome reads "Rome is
		// victorious!" in white on the red or black banner.
		label = new JLabel(status+"!");
		Font font = label.getFont().deriveFont(20.0f);
		label.setFont(font);
		topPanel.add(label);
		topPanel.setBackground(color);
		label.setBackground(color);
		label.setForeground(Color.white);
		
		JPanel bottomPanel = new JPanel();
	    area = new ScrollingTextArea(250, 120);
	    bottomPanel.add(area);
	    // addText appends to the area field, so it can only be called after the area is created.
	    addText(message);
		
		JButton exitButton = new JButton("Exit");
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
				AbstractExit.cleanup();
			}
		});
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(exitButton);
		
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
		rightPanel.add(topPanel);
		rightPanel.add(bottomPanel);
		rightPanel.add(buttonPanel);
		rightPanel.setSize(300, 200);
		addRightPanel(rightPanel);
		// The logo dialog is given the panel's preferred size as its right-hand size, not the 300
		// by 200 set above.
		setRightSize(rightPanel.getPreferredSize());
		
        showPictureDialog();
        
    }
	
	protected void addText(String value) {
		
	    area.append(value);
		
	}

}
