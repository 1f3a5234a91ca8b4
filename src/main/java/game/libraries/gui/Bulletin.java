/*
 * Builds and at once shows a non-modal dialog with HTML text in a read-only, scrollable editor,
 * owned by the window from Coordinator.getClashWindow. An optional callback runs when the user
 * closes the window.
 */
package game.libraries.gui;

import game.interfaces.Coordinator;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLEditorKit;

public class Bulletin extends JDialog {

    public interface Interface {
        void closing();
    }

    public Bulletin( String title, String text, int x, int y, int width, int height ) {

        this( title, text, x, y , width, height, null );
    }

    public Bulletin( String title, String text, int x, int y, int width, int height, Bulletin.Interface closing ) {

        super( Coordinator.getClashWindow(), title, false );
        setBounds( x, y, width, height );

        JEditorPane editorPane = new JEditorPane();  // limited HTML handling
        editorPane.setEditable( false );
        editorPane.setEditorKit( new HTMLEditorKit() );

        editorPane.setText( text );
        // Puts the caret at the start so the view opens at the top of the text.
        editorPane.setCaretPosition( 0 );

        JScrollPane scroller = new JScrollPane( editorPane );
        // Depends on setBounds above, so the scroll pane's preferred size matches the dialog's
        // width and height.
        scroller.setPreferredSize( getSize() );
        scroller.getVerticalScrollBar();
        getContentPane().add( scroller );

        if( closing != null ) {
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    closing.closing();
                }
            });
        }

        setVisible( true );
    }

}
