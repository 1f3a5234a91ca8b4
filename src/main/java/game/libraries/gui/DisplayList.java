/*
 * Builds a selection dialog with one column of buttons: one per selectable item, then one per
 * extra label, then Exit wired to AbstractExit.listener. An item button stores the item and a
 * label button stores its string through setResult, and either then hides the dialog.
 */
package game.libraries.gui;

import game.libraries.general.AbstractExit;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class DisplayList extends SelectDialog {

    public DisplayList( Image image, String title, List list, String[] labels ) {

        super( image, title );

        // Allows 50 pixels per item plus one extra row, counting unselectable items too: four
        // items give (4 + 1) * 50 = 250.
        int height = (list.size() + 1) * 50;
        setSize( getWidth(), height );

        Border margin = BorderFactory.createEmptyBorder( 5,10,10,10 );
        JPanel buttons = new JPanel();
        buttons.setBorder( margin );
        buttons.setLayout( new GridLayout( 0, 1 ) );
        buttons.setSize( 250, 200 );

        Iterator iterator = list.iterator();
        while( iterator.hasNext() ) {

            Selectable selectable = (Selectable) iterator.next();
            // Unselectable items get no button at all, unlike DescribableList, which shows them
            // disabled.
            if( selectable.isSelectable() ) {
                final String name = selectable.getName();

                JButton button = new JButton( name );
                button.addActionListener(
                    new ActionListener() {
                        public void actionPerformed( ActionEvent evt ) {
                            // Looks the item up again by name, so with duplicate names the last
                            // match in the list is the result.
                            Iterator iterator = list.iterator();
                            while( iterator.hasNext() ) {
                                Selectable selectable = (Selectable) iterator.next();
                                if( name.equals( selectable.getName() ) ) {
                                    setResult( selectable );
                                }
                            }
                            setVisible( false );
                        }
                    });

                buttons.add( button );
            }
        }
        if( labels != null ) {
            for( int ind=0; ind<labels.length; ind++ ) {
                JButton button = new JButton( labels[ind] );
                final String value = labels[ind];
                button.addActionListener(
                    new ActionListener() {
                        public void actionPerformed( ActionEvent evt ) {
                            // The result becomes the label String, so getResult can return either
                            // a Selectable or a String.
                            setResult( value );
                            setVisible( false );
                        }
                    });
                buttons.add( button );
            }
        }
        JButton exitButton = new JButton( "Exit" );
        exitButton.addActionListener( AbstractExit.listener );
        buttons.add( exitButton );

        addRightPanel( buttons );

        showPictureDialog();
    }
}
