package game.geography.gui;

/**
 * Constants for displaying map.
 *
 */
public class MapParameters {

	/**
	 * Tile size in pixels; MapCoord's click hit test uses literals tuned to 80x40.
	 */
	public static final int TILEWIDTH = 80;
	public static final int TILEHEIGHT = 40;
}
