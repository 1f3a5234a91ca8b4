/*
 * Modal dialog that asks for one line of text, starting from a given value. The constructor only
 * builds the dialog, so the caller must call setVisible(true). Because the dialog is modal, that
 * call blocks until OK or Cancel hides it. getName then gives the typed text if OK was pressed, or
 * the starting value otherwise. ElementPanel wraps each section in an empty border sized from a
 * spacing value.
 */
package game.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NameDialog extends JDialog
{   private String name;
    JTextField field = new JTextField();
    public NameDialog(String title, String prompt, String _name)
    {   name = _name;
        setTitle(title);
        setModal(true);
        setSize(250, 150);
        setLocation(150, 150);

        Container content = getContentPane();
        BorderLayout layout = new BorderLayout();
        layout.setHgap(10);
        layout.setHgap(10);
        content.setLayout(new BorderLayout());

        JPanel panel = new ElementPanel(this, 10);
        JLabel label = new JLabel(prompt);
        panel.add(label, BorderLayout.WEST);
        field.setText(name);
        field.setPreferredSize(new Dimension(70, 20));
        panel.add(field, BorderLayout.CENTER);
        content.add(panel, BorderLayout.NORTH);

        JPanel buttons = new ElementPanel(this, 0);
        buttons.setLayout(new GridLayout(1, 0));
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
                    {   name = field.getText();
                        setVisible(false);
                    }
                });
        buttons.add(okButton);
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
                    {   setVisible(false);
                    }
                });
        buttons.add(cancelButton);
        content.add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Returns the dialog's result rather than the component name that this method otherwise gives
     * in Swing.
     */
    public String getName()
    {   return name;
    }

    public static class ElementPanel extends JPanel
    {   private final NameDialog owner;
        public ElementPanel(NameDialog owner, int space)
        {   super();
            this.owner = owner;
            // The top margin is half the spacing: a spacing of 10 gives 5 on top and 10 on the
            // other sides, and a spacing of 0 gives no margin.
            setBorder(BorderFactory.createEmptyBorder(space / 2, space, space, space));
        }
    }
} // End of class NameDialog
