/*
 * Static helper that returns a new JButton with the given label and one action listener attached.
 */
package game.libraries.gui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CustomButton extends JButton {

    public static JButton getButton( String label, ActionListener listener ) {

        JButton button = new JButton();
        button.setText( label );
        button.addActionListener( listener );
        return button;
    }
}
