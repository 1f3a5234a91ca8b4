/*
 * Static helpers that build BoxLayout panels padded by CustomBorder and convert between JTextField
 * text and numbers, plus Edit, a form panel that keeps labels and text fields in two matching
 * columns.
 */
package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CustomPanel extends JPanel {

    /**
     * Parses with Float, so "2.5" gives 2.5f; text that is not a number throws
     * NumberFormatException.
     */
    public static float getFloat( JTextField textField ) {

        return new Float( textField.getText() ).floatValue();
    }

    public static JPanel getHorizontalPanel() {

        return getPanel( null, BoxLayout.X_AXIS );
    }

    public static JPanel getHorizontalPanel( String title ) {

        JPanel panel = getPanel( title, BoxLayout.X_AXIS );

        // Left alignment applies when the panel sits in a vertical BoxLayout parent; the untitled
        // variant leaves the default.
        panel.setAlignmentX( Component.LEFT_ALIGNMENT );

        return panel;
    }

    /**
     * Parses with Integer, so "42" gives 42; "4.2" or blank text throws NumberFormatException.
     */
    public static int getInteger( JTextField textField ) {

        return new Integer( textField.getText() ).intValue();
    }

    /**
     * Every panel factory ends here: a BoxLayout on the given axis and a CustomBorder with spacing
     * 10, giving padding of 5 on top and 10 elsewhere.
     */
    private static JPanel getPanel( String title, int axis ) {

        JPanel panel = new JPanel();
        panel.setLayout( new BoxLayout( panel, axis ) );
        panel.setBorder( CustomBorder.createBorder( title, 10 ) );
        return panel;
    }

    public static String getText( JTextField textField ) {

        return textField.getText();
    }

    public static JPanel getVerticalPanel() {

        return getPanel( null, BoxLayout.Y_AXIS );
    }

    public static JPanel getVerticalPanel( String title ) {

        return getPanel( title, BoxLayout.Y_AXIS );
    }

    public static void setFloat( JTextField textField, float value ) {

        textField.setText( new Float(value).toString() );
    }

    public static void setInteger( JTextField textField, int value ) {

        textField.setText( new Integer(value).toString() );
    }

    public static void setText( JTextField textField, String value ) {

        textField.setText( value );
    }

    /**
     * Two one-column grids, labels to the west and fields to the east; each add puts one row in
     * both, so the nth label lines up with the nth field.
     */
    public static class Edit extends JPanel {

        JPanel labelPanel = new JPanel();
        JPanel fieldPanel = new JPanel();

        public Edit() {
            labelPanel = new JPanel();
            labelPanel.setLayout( new GridLayout( 0, 1 ) );

            fieldPanel = new JPanel();
            fieldPanel.setLayout( new GridLayout( 0, 1 ) );

            setLayout( new BorderLayout() );
            add( labelPanel, BorderLayout.WEST );
            // Added without a constraint, so BorderLayout puts this spacer in the centre between
            // the two columns.
            add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
            add( fieldPanel, BorderLayout.EAST );

        }

        public JTextField add( String labelText ) {

            return add( labelText, "" );
        }

        public JTextField add( String labelText, String editText ) {

            JPanel innerLabelPanel = new JPanel();
            innerLabelPanel.add( new JLabel( labelText ), BorderLayout.CENTER );
            labelPanel.add( innerLabelPanel );

            JTextField textField = new JTextField( editText );
            // Each field gets 100 by 21 pixels as both preferred and maximum size, whatever its
            // text.
            Dimension size = new Dimension( 100, 21 );
            textField.setPreferredSize( size );
            textField.setMaximumSize( size );

            JPanel innerFieldPanel = new JPanel();
            innerFieldPanel.add( textField, BorderLayout.CENTER );
            fieldPanel.add( innerFieldPanel );
            return textField;
        }
    }
}
