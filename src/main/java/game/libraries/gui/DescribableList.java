/*
 * Builds a selection dialog with one row per Describable item: its name, a Select button and its
 * description in a scrolling text area. Choosing an item, or one of the extra label buttons,
 * stores that item or label string through setResult and hides the dialog, while the Exit button
 * gets AbstractExit.listener. The label and Exit buttons go through addLeftPanel, the item rows
 * inside a scroll pane through addRightPanel, and showPictureDialog is called once all are added.
 */
package game.libraries.gui;

import game.libraries.general.AbstractExit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

    public class DescribableList extends SelectDialog {

        static class DescriptionPanel extends JPanel {

            /**
             * Kept so the Select listeners can store their result on the owning dialog.
             */
            final DescribableList describableList;

            public DescriptionPanel( DescribableList describableList, List list, JDialog parent ) {

                this.describableList = describableList;
                setLayout( new GridLayout( 0, 1 ) );
                Iterator iterator = list.iterator();
                while( iterator.hasNext() ) {

                    Describable describable = (Describable) iterator.next();
                    JPanel innerPanel = new JPanel();
                    innerPanel.setLayout( new BorderLayout() );
                    Border margin = CustomBorder.createBorder( null, 10 );
                    innerPanel.setBorder( margin );

                    String name = describable.getName();
                    String description = describable.getDescription();

                    JLabel label = new JLabel( name );
                    JButton button = new JButton( "Select" );
                    ScrollingTextArea area = new ScrollingTextArea( 120, 80 );
                    area.append( description );

                    innerPanel.add( label, BorderLayout.CENTER );
                    innerPanel.add( button, BorderLayout.EAST );
                    innerPanel.add( area, BorderLayout.SOUTH );

                    // Unselectable items still get a row, with the Select button disabled.
                    if( ! describable.isSelectable() ) {

                        button.setEnabled( false );
                    } else {

                        button.addActionListener(
                            new ActionListener() {
                                public void actionPerformed( ActionEvent evt ) {

                                    // Matches by name, not by object, so with duplicate names the
                                    // last matching item in the list becomes the result.
                                    Iterator iterator = list.iterator();
                                    while( iterator.hasNext() ) {

                                        Selectable selectable = (Selectable) iterator.next();
                                        if( name.equals( selectable.getName() ) ) {

                                            describableList.setResult( selectable );
                                        }
                                    }
                                    // parent is the DescribableList itself, so this hides the
                                    // whole dialog.
                                    parent.setVisible( false );
                                }
                            });
                    }

                    add( innerPanel );
                }
                // Each row gets 120 pixels plus 50 extra, so three items give 410. setSize is
                // needed because the dialog reads getHeight and getWidth before any layout
                // happens.
                int height = list.size() * 120 + 50;
                setSize( new Dimension( 300, height ) );
                setPreferredSize( new Dimension( 300, height ) );
            }
       }

        public DescribableList( Image image, String title, List list, String[] labels ) {

            super( image, title );

            // Passing this twice makes the dialog both the holder of the result and the window
            // each Select button hides.
            JPanel buttons = new DescriptionPanel( this, list, this );

            JPanel exitPanel = new JPanel();
            exitPanel.add( Box.createHorizontalGlue() );

            if( labels != null ) {
                for( int ind=0; ind<labels.length; ind++ ) {

                    JButton button = new JButton( labels[ind] );
                    final String value = labels[ind];
                    button.addActionListener(
                        new ActionListener() {
                            public void actionPerformed( ActionEvent evt ) {
                                // The result is then the label String, not a Selectable, so
                                // callers must check its type.
                                setResult( value );
                                setVisible( false );
                            }
                        });
                    exitPanel.add( button );
                }
            }
            JButton exitButton = new JButton( "Exit" );
            exitButton.addActionListener( AbstractExit.listener );
            exitPanel.add( exitButton );
            addLeftPanel( exitPanel );

            JScrollPane scroller = new JScrollPane( buttons );
            // Scroll height is the panel height plus 80, capped at 520: three items give 490, four
            // give 530 which becomes 520; the width is 300 + 50 = 350.
            int height = buttons.getHeight() + 80;
            if( height > 520 ) {
                height = 520;
            }
            scroller.setPreferredSize( new Dimension( buttons.getWidth() + 50, height ) );

            addRightPanel( scroller );
            setRightSize( scroller.getPreferredSize() );
            showPictureDialog();
       }
    }
