/*
 * Makes padding, framed by an etched titled border when title is non-null.
 */
package game.libraries.gui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class CustomBorder {

    public static Border createBorder( String title, int space ) {

        // Top padding is half the rest by integer division: space 10 gives 5,10,10,10 and space 5
        // gives 2,5,5,5.
        Border margin = BorderFactory.createEmptyBorder( space / 2, space, space, space );
        if( title != null ) {
            Border border = BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(), title );
            return BorderFactory.createCompoundBorder( border, margin );
        } else {
            return margin;
        }
    }
}
