/*
 * Modal dialog that asks how much of a PopulationElement's population to transfer. The constructor
 * reads the population once and shows it rounded. It offers Transfer-all, OK with a typed amount,
 * and Cancel, and each button that closes the dialog sets populationChange first. The caller calls
 * setVisible(true), which blocks until the dialog is hidden, and then reads the amount with
 * getPopulationChange.
 */
package game.gui.dialogs;

import game.population.PopulationElement;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PopulationDialog extends JDialog
{   public static class ElementPanel extends JPanel
    {   private final PopulationDialog owner;
        public ElementPanel(PopulationDialog owner, int space)
        {   super();
            this.owner = owner;
            setBorder(BorderFactory.createEmptyBorder(space / 2, space, space, space));
        }
    }
    /**
     * Starts at 0, so closing the window from its title bar reports no transfer.
     */
    float populationChange = 0.0f;
    JTextField field = new JTextField();
    public PopulationDialog(String title, String prompt, final PopulationElement populationElement)
    {   setTitle(title);
        setModal(true);
        setSize(350, 150);
        setLocation(150, 150);
        // Captured once as a final local so the listeners below use this snapshot; later changes
        // to the element do not affect the Transfer-all amount.
        final float population = populationElement.getPopulation();
        // Math.round on a float yields an int, so a population of 1234.6 is shown as 1235 in both
        // the label and the Transfer-all button.
        String populationString = String.valueOf(Math.round(population));
        Container content = getContentPane();
        BorderLayout layout = new BorderLayout();
        layout.setHgap(10);
        layout.setHgap(10);
        content.setLayout(new BorderLayout());

        JLabel topLabel = new JLabel(prompt);
        JPanel topPanel = new ElementPanel(this, 10);
        topPanel.add(topLabel);
        content.add(topPanel, BorderLayout.NORTH);

        JLabel leftLabel = new JLabel("Population to transfer (total is " + populationString + ")");
        JPanel leftPanel = new ElementPanel(this, 10);
        leftPanel.add(leftLabel);
        content.add(leftPanel, BorderLayout.WEST);
        // The padding spaces widen the field under the panel's default flow layout. The parse
        // below trims them, so untouched input becomes an empty string.
        field.setText("                          ");
        JPanel fieldPanel = new ElementPanel(this, 10);
        fieldPanel.add(field);
        content.add(fieldPanel, BorderLayout.CENTER);

        JPanel buttons = new ElementPanel(this, 0);
        topPanel.add(topLabel);
        buttons.setLayout(new GridLayout(1, 0));
        JButton allButton = new JButton("Transfer " + populationString);
        allButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {   populationChange = population;
                setVisible(false);
            }
        });
        buttons.add(allButton);

        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
                    {   String text = field.getText();
                        if(text=="") return;
                        // Trimming lets padded input such as "  250 " parse as 250. A field left
                        // as only spaces trims to "" and fails to parse.
                        try {populationChange = Float.parseFloat(text.trim());}
                        catch(NumberFormatException e1) {
                            // On bad input the field is cleared and the dialog stays open, so the
                            // user can retry; populationChange keeps its previous value.
                            field.setText("");
                            return;
                        }
                        // Only the upper bound is checked: with a population of 100, typing 150
                        // yields 100, while smaller values pass through as typed.
                        if(populationChange>populationElement.getPopulation()) populationChange = population;
                        setVisible(false);
                    }
                });
        buttons.add(okButton);
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
                    {   setVisible(false);
                        // Resetting to 0 makes Cancel override any amount parsed by an earlier OK
                        // attempt that failed to close the dialog.
                        populationChange = 0.0f;
                    }
                });
        buttons.add(cancelButton);
        content.add(buttons, BorderLayout.SOUTH);
    }

    public float getPopulationChange()
    {   return populationChange;
    }
} // End of class PopulationDialog
