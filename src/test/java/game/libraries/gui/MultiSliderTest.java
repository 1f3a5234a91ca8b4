package game.libraries.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * An edited row of the slider demo takes what the locked rows leave, and
 * shows the value it keeps.
 */
public class MultiSliderTest {

	/**
	 * Rows hold fractions, and the fields show them as whole percentages, so 0.3 shows as "30".
	 */
	private final float[] values = {0.2f, 0.3f, 0.1f, 0.2f};
	private Container rows;

	@Test
	public void editedRowKeepsWithinWhatLockedRowsLeave() {
		MultiSlider slider = new MultiSlider(80);
		for (int ind = 0; ind < values.length; ind++) {
			final int row = ind;
			slider.addSlider("Row " + row, new MultiSlider.Data() {
				public float getData() {
					return values[row];
				}

				public void setData(float data) {
					values[row] = data;
				}
			});
		}
		// The rows sit in the slider's first component, and cell() walks into it by column and
		// then by row.
		rows = (Container) slider.getComponent(0);
		lock(0);
		lock(1);
		// The locked rows 0 and 1 take 0.2 + 0.3, and the 70 asked is more than they leave.
		assertEquals("30", enter(2, "70")); // 50 locked
		lock(3);
		// Once every other row is locked, row 2 cannot change and keeps its 30.
		assertEquals("30", enter(2, "10")); // all others locked
		// Edits reach the Data objects only on save, through setData.
		slider.save();
		assertEquals(0.3f, values[2], 1e-6);
		assertEquals(0f, values[3], 1e-6);
	}

	private Container cell(int column, int row) {
		return (Container) ((Container) rows.getComponent(column)).getComponent(row);
	}

	private void lock(int row) {
		((JButton) cell(4, row).getComponent(0)).doClick();
	}

	/** Types the text in the row's value field and returns what it shows. */
	private String enter(int row, String text) {
		// The value fields are in column 3 and the lock buttons in column 4.
		JTextField field = (JTextField) cell(3, row).getComponent(0);
		field.setText(text);
		field.postActionEvent();
		return field.getText();
	}
}
