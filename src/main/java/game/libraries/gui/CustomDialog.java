/*
 * Static shortcuts for modal message boxes; a null parent makes JOptionPane use a default frame.
 */
package game.libraries.gui;

import javax.swing.JOptionPane;

public class CustomDialog {

    public static void message( String message ) {
        JOptionPane.showMessageDialog( null, message );
    }

    public static void notYetImplemented( String topic ) {
        JOptionPane.showMessageDialog( null, topic + " is not implemented yet" );
    }

    public static void reportException( String header, String circumstances, Exception e ) {
        // Shows e.toString() after the circumstances text, with header as the title and the error
        // icon.
        JOptionPane.showMessageDialog( null, "Exception " + circumstances + ": " + e.toString(),
                header, JOptionPane.ERROR_MESSAGE);
    }
}
