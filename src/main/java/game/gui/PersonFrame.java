package game.gui;

import game.government.NegotiatedPolicies;
import game.government.RegimePolicies;
import game.government.administration.GovernmentProfile;
import game.gui.panels.NegotiatedPoliciesPanel;
import game.gui.panels.PowerStructurePanel;
import game.gui.panels.RegimePoliciesPanel;
import game.people.Person;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * An internal frame showing a person: the name and age, the picture
 * and the policies the person prefers.  Closing the frame only hides
 * it.
 */
public class PersonFrame extends JInternalFrame {
	
	/**
	 * Taller frames are cut to this height and scroll.
	 */
	private static final int MAXIMUM_HEIGHT = 600;
	
	private JLabel nameLabel = new JLabel();
	private JPanel mainPanel = new JPanel();
	
	public PersonFrame() {
		
		// Resizable, closable and iconifiable, but not maximizable.
		super("Person", true, true, false, true);
		// The frame is hidden rather than disposed, so it can be shown again with another person.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		
		nameLabel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		getContentPane().add(nameLabel, BorderLayout.NORTH);
		// mainPanel sits in a scroll pane, so content cut by MAXIMUM_HEIGHT can still be reached.
		getContentPane().add(new JScrollPane(mainPanel), BorderLayout.CENTER);
		
	}
	
	/**
	 * Shows the given person.  With preferences, the picture goes below
	 * the preferred social roles; the regime and negotiated policies
	 * follow.  Without them only the picture is shown.
	 */
	public void setPerson(Person person) {
		
		setTitle(person.getName());
		nameLabel.setText(person.getName() + ", age " + person.getAge());
		// The previous person's panels are removed before the new ones are added.
		mainPanel.removeAll();
		
		Image image = person.getImage();
		GovernmentProfile preferences = person.getPreferences();
		// Without preferences or a picture the panel stays empty.
		if (preferences == null) {
			if (image != null) mainPanel.add(new JLabel(new ImageIcon(image)));
		} else {
			// The image may be null here. The panel receives it as it is.
			mainPanel.add(new PowerStructurePanel(image, preferences.getPowerStructure()));
			
			// New policy objects hold only the person's preferences, so the panels show those and
			// not the government's.
			RegimePolicies regimePolicies = new RegimePolicies();
			regimePolicies.setPrivateProperty(preferences.getPrivateProperty());
			regimePolicies.setSocialPolicy(preferences.getSocialPolicy());
			mainPanel.add(new RegimePoliciesPanel(regimePolicies));
			
			NegotiatedPolicies negotiatedPolicies = new NegotiatedPolicies();
			negotiatedPolicies.setCivilRights(preferences.getCivilRights());
			negotiatedPolicies.setEthnicDiscrimination(preferences.getEthnicDiscrimination());
			negotiatedPolicies.setReligiousDiscrimination(preferences.getReligiousDiscrimination());
			negotiatedPolicies.setSlavery(preferences.getSlavery());
			negotiatedPolicies.setForeignPolicy(preferences.getForeignPolicy());
			mainPanel.add(new NegotiatedPoliciesPanel(negotiatedPolicies));
		}
		
		// pack sizes the frame to its content before the height check.
		pack();
		// When the height is cut, the scroll pane needs a vertical scroll bar. The 20 extra pixels
		// of width are for it.
		if (getHeight() > MAXIMUM_HEIGHT) setSize(getWidth() + 20, MAXIMUM_HEIGHT);
		
	}

}
