/*
 * A text pane whose append adds text at the end and scrolls to show it, keeping any insertion
 * failure for getError.
 */
package game.libraries.gui;

import java.awt.Rectangle;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

public class AppendingTextPane extends JTextPane {

    private String errorText = null;

    public AppendingTextPane() {
    }

    public AppendingTextPane(StyledDocument document) {
        super(document);
    }

    public synchronized void append( String text ) {

        try {

            Document document = getDocument();
            // Moving the caret to the end leaves an empty selection there, so replaceSelection
            // inserts the text rather than replacing existing text.
            setCaretPosition( document.getLength() );
            replaceSelection( text );
            int length = document.getLength();
            
            try {
                // A failure while scrolling is ignored, so the text stays appended even if the
                // view does not move.
                Rectangle rect = modelToView( length );
                if( rect != null ) {
                    scrollRectToVisible( rect );
                }
            } catch( ArrayIndexOutOfBoundsException e ) {
            }
        } catch( BadLocationException e ) {
            // Only the latest failure is kept and it is never cleared, so getError stays non-null
            // after one failure.
            errorText = "Failed to appemnd text: " + e;
        }
    }

    public String getError() {

        return errorText;
    }
}
