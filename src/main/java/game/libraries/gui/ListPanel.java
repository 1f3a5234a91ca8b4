/*
 * Lays out a NamePanel beside a ParameterPanel and forwards calls to them: list and text calls go
 * to the name panel, parameter calls to the parameter panel.
 */
package game.libraries.gui;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

public class ListPanel extends JPanel {

    /**
     * Set by a constructor before initialize, which adds it to the layout; initialize creates
     * parameterPanel itself.
     */
    NamePanel namePanel;
    ParameterPanel parameterPanel;

    public ListPanel( String title, ListModel listModel, String parameterHeader ) {

        namePanel = new NamePanel( title, listModel );
        initialize( parameterHeader );
    }

    public ListPanel( String title, ListModel listModel, String parameterHeader, int width, int height ) {

        namePanel = new NamePanel( title, listModel, width, height );
        initialize( parameterHeader );
    }

    /**
     * Works only after initialize has created parameterPanel, which both constructors do.
     */
    public void add( String name, ParameterPanel.Accessor accessor ) {

        parameterPanel.add( name, accessor );
    }

    public void addToNamePanel( Component component ) {

        namePanel.add( component );
    }

    public String getText() {

        return namePanel.getText();
    }

    public void hideParameters() {

        parameterPanel.setVisible( false );
    }

    private void initialize( String parameterHeader ) {

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout( new BoxLayout( mainPanel, BoxLayout.X_AXIS ) );

        parameterPanel = new ParameterPanel( parameterHeader );

        mainPanel.add( namePanel );
        mainPanel.add( parameterPanel );
        add( mainPanel );

        // The outer panel stacks vertically, while the inner mainPanel puts names to the left of
        // parameters.
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
    }

    public void saveParameters() {

        parameterPanel.saveParameters();
    }

    public void setCellRenderer( ListCellRenderer value ) {

        namePanel.setCellRenderer( value );
    }

    public void showParameters() {

        parameterPanel.showParameters();
    }
}
