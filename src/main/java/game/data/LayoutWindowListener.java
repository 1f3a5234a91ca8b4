/*
 * Records a window's position and size into its LayoutSettings when the window is closing.
 */
package game.data;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class LayoutWindowListener extends WindowAdapter {

      private final LayoutSettings settings;

      LayoutWindowListener( LayoutSettings _settings ) {
        settings = _settings;
      }

      public void windowClosing( WindowEvent we ) {
        settings.record();
      }
}
