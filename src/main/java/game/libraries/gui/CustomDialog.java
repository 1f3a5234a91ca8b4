package game.libraries.gui;

import javax.swing.JOptionPane;

public class CustomDialog {

    public static void message( String message ) {
        JOptionPane.showMessageDialog( null, message );
    }

    public static void notYetImplemented( String topic ) {
        JOptionPane.showMessageDialog( null, new StringBuffer( String.valueOf( topic ) ).append( " is not implemented yet" ).toString() );
    }

    public static void reportException( String header, String circumstances, Exception e ) {
        JOptionPane.showMessageDialog( null, new StringBuffer( "Exception " ).
                append( circumstances ).append( ": " ).append( e.toString() ).
                toString(), header, JOptionPane.ERROR_MESSAGE);
    }
}
