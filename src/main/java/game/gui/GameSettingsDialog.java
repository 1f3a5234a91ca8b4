package game.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The settings the game reads while it runs.  OK keeps the boxes as
 * ticked; Cancel, or closing the dialog, leaves the settings as they
 * were.  Either way the main menu comes back.
 */
public class GameSettingsDialog extends LogoDialog {
	
	/**
	 * Squares out of sight of the player show as they were last seen.
	 */
	public static boolean fogOfWar = true;
	/**
	 * Squares the player has not explored are not shown.
	 */
	public static boolean hiddenMap = true;
	/**
	 * Each turn starts with the player's biggest task force selected.
	 */
	public static boolean selectBiggestTaskForce = true;
	/**
	 * Scenario bulletins are shown as they come.
	 */
	public static boolean showBulletins = true;
	
	public GameSettingsDialog() {
		
		super("Game settings");
		
		final JCheckBox fogBox = new JCheckBox("Fog of war", fogOfWar);
		final JCheckBox hiddenBox = new JCheckBox("Hidden map", hiddenMap);
		final JCheckBox biggestBox = new JCheckBox("Select the biggest task force", selectBiggestTaskForce);
		final JCheckBox bulletinBox = new JCheckBox("Show bulletins", showBulletins);
		
		JPanel boxPanel = new JPanel();
		boxPanel.setLayout(new GridLayout(0, 1));
		boxPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		boxPanel.add(fogBox);
		boxPanel.add(hiddenBox);
		boxPanel.add(biggestBox);
		boxPanel.add(bulletinBox);
		
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fogOfWar = fogBox.isSelected();
				hiddenMap = hiddenBox.isSelected();
				selectBiggestTaskForce = biggestBox.isSelected();
				showBulletins = bulletinBox.isSelected();
				setVisible(false);
				dispose();
			}
		});
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
		rightPanel.add(boxPanel);
		rightPanel.add(buttonPanel);
		addRightPanel(rightPanel);
		setRightSize(rightPanel.getPreferredSize());
		
		showPictureDialog();
		
	}

}
