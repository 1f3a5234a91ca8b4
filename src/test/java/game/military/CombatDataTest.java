package game.military;

import static org.junit.Assert.assertEquals;

import game.interfaces.Civilization;
import game.interfaces.Combatant;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The combat data of a group is the sum of its members'.
 */
public class CombatDataTest {

	private static Combatant combatant(final CombatData data) {
		return new Combatant() {
			public CombatData getCombatData() { return data; }
			public Civilization getCivilization() { return null; }
			public String getName() { return "member"; }
		};
	}

	@Test
	public void sumsOverACollection() {
		List members = new ArrayList();
		members.add(combatant(new CombatData(3, 10, 2, 1, 100, 50)));
		members.add(combatant(new CombatData(4, 5, 1, 2, 200, 25)));
		CombatData total = new CombatData(members);
		assertEquals(7, total.getAttackStrength(), 0);
		assertEquals(15, total.getHealth(), 0);
		assertEquals(3, total.getDefenseStrength(), 0);
		assertEquals(3, total.getUpkeepCost(), 0);
	}
}
