/*
 * Base frame that sizes itself, centres itself on the screen, registers
 * AbstractExit.windowListener and fills its centre with the panel a subclass supplies from
 * mainPanel.
 */
package game.libraries.gui;

import game.libraries.general.AbstractExit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

public abstract class CustomFrame extends JFrame {

    /**
     * Called from the constructor before any subclass constructor body or field initializer runs,
     * so subclass instance fields are still unset here.
     */
    protected abstract JPanel mainPanel() throws Exception;

    public static final int FRAMEWIDTH = 640, FRAMEHEIGHT = 480;

    public CustomFrame( String title ) {

        this( title, FRAMEWIDTH, FRAMEHEIGHT );
    }

    public CustomFrame( String title, int frameWidth, int frameHeight ) {

        setTitle( title );
        setSize( frameWidth, frameHeight );

        addWindowListener( AbstractExit.windowListener );

        Toolkit tk = Toolkit.getDefaultToolkit();

        Dimension dim = tk.getScreenSize();
        int screenWidth = dim.width;
        int screenHeight = dim.height;
        // Centres the frame: a 1920x1080 screen with the 640x480 default gives location (640,
        // 300).
        setLocation( (screenWidth - frameWidth) / 2, (screenHeight - frameHeight) / 2);

        try {
            getContentPane().add( mainPanel(), BorderLayout.CENTER );
        } catch ( Exception e ) {
            throw new IllegalStateException( "No main panel for " + title, e );
        }
    }
}
