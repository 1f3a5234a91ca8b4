package game.libraries.output;

import game.libraries.general.AbstractExit;

import javax.swing.JOptionPane;

/*	Designed to display errors to the user and then exit
 */
public class ErrorDisplay {
	
	/**	Fatal error made apparent to the user
	 *  @param object text message, basically its toString() representation
	 *  @param e source exception, possibly null as when warning is raised by program logic
	 */
	public static void exit(Object object, Exception e) {
		// A null object is not handled here; toString() is called on it directly.
		String message = object.toString();
		
		// With an exception, its trace goes to standard error and its text is appended to the
		// dialog message.
		if (e != null) {
			System.err.println("Error display: " + message);
			e.printStackTrace();
			message += "\n" + e;
		}
		
		// Hold the graphic output until the user reads this error
		JOptionPane.showMessageDialog(null, message, "Fatal error", JOptionPane.ERROR_MESSAGE);

		// Reached only after the user closes the dialog, since showMessageDialog blocks until
		// then.
		AbstractExit.cleanup();
	}

	/**	Non-fatal warning made apparent to the user
	 *  @param object text message, basically its toString() representation
	 */
	public static void warn(Object object) {
		
		// Hold the graphic output until the user reads this error
		JOptionPane.showMessageDialog(null, object.toString(), "Error warning", JOptionPane.ERROR_MESSAGE);
	}
}
