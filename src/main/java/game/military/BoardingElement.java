package game.military;

/**
 * You could use a boarding element for grouping room taken by soldiers.<br>
 * The boardingSpace defines the number of units you need to
 * provision the army unit.<br>
 */
public interface BoardingElement {
	/**
	 * Room one element needs. The interface fixes no unit or range.
	 */
	float boardingSpace();
}
