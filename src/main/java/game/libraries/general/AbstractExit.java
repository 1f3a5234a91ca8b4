package game.libraries.general;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;

/***************************************************************************
 * <code>AbstractExit</code> controls program termination.
 *
 * <pre>
 *
 *    Application exit control.  The static method <code>cleanup()</code>
 *    will perform any registered cleanup actions can be activated as a
 *    <code>listener</code> or <code>windowListener</code> for the application
 *    to perform a cleanup before terminating the application.
 *
 * </pre>
 *
 */
public abstract class AbstractExit
  {

  // The following static exit control are defined

  private static AbstractExit instance = null;

  /**
   * Menu or button action that runs the registered cleanup and then ends the program.
   */
  public static AbstractAction listener = new AbstractAction()
    {
    public void actionPerformed(ActionEvent evt)
      {
      cleanup(); // Cleared up, so exit
      }
    };

  /**
   * Closing the window runs the cleanup and ends the program, so the frame's own close handling
   * never completes.
   */
  public static WindowListener windowListener = new WindowAdapter()
    {
    public void windowClosing(WindowEvent e)
      {
      cleanup(); // Cleanup, so exit
      }
    };

  /*===========================================================================
   End of class data  
  ===========================================================================*/

  /*===========================================================================
  Constructor
  ===========================================================================*/

  protected AbstractExit()
    {
    // Only the most recently constructed subclass is kept, so only its apply runs at exit.
    instance = this; // Update the current instance
    }

  protected abstract void apply(); // Perform the clean up activity

  /*===========================================================================
    Public static methods
  ===========================================================================*/

  public static void cleanup()
    // Performs any cleanup and exits normally
    {
    // With no subclass constructed, cleanup just exits.
    if (instance != null)
      {
      instance.apply(); // Apply cleanup activity
      }
    // The exit comes after apply so the cleanup can finish first; if apply throws, no exit
    // happens.
    direct(); // Perform direct exit
    }

  public static void direct()
    // Exits without any cleanup activity
    {
    System.exit(0); // Exit
    }

  /**
   * The value becomes the process exit status and apply is never called.
   */
  public static void error(int value)
    // Exits with an error value without cleanup
    {
    System.exit(value);
    }

  }
