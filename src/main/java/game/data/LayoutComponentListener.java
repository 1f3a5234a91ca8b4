/*
 * Keeps a frame's stored layout current by copying its position and size into its LayoutSettings
 * whenever the component moves or is resized.
 */
package game.data;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class LayoutComponentListener extends ComponentAdapter {

      private final LayoutSettings settings;

      LayoutComponentListener( LayoutSettings _settings ) {
        settings = _settings;
      }

      public void componentMoved( ComponentEvent ce ) {
        settings.record();
      }
      public void componentResized( ComponentEvent ce ) {
        settings.record();
      }
}
