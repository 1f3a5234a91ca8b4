/*
 * Saves an internal frame's bounds as it closes.
 */
package game.data;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class LayoutInternalFrameListener extends InternalFrameAdapter {

      private final LayoutSettings settings;

      LayoutInternalFrameListener( LayoutSettings _settings ) {
        settings = _settings;
      }

      public void internalFrameClosing( InternalFrameEvent ife ) {
        settings.record();
        // With component null, fromComponent returns false, so the bounds just recorded are the
        // ones later written.
        settings.component = null;
      }
}
