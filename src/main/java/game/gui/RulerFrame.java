/*
 * Opens a person frame on the ruler of the player's civilization, found through its government
 * when the frame is built; closing the frame also calls Coordinator.hideRuler.
 */
package game.gui;

import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.interfaces.Government;
import game.people.Person;
import game.player.Player;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class RulerFrame extends PersonFrame {
	
	public RulerFrame() {
		
		super();
		
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				Coordinator.hideRuler();
			}
		});
		
		Civilization civ = Player.getCivilization();
		Government government = civ.getGovernment();
		Person person = government.getRuler();
		
		setPerson(person);
		
	}

}
