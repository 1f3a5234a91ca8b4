/*
 * Saves frame layouts on exit, when the frame size is not fixed, to settings.xml in the working
 * directory, the file FileInput reads back as its settings area.
 */
package game.data;

import game.gui.FrameDimensions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

public class FileOutput {

  public static void cleanup() {
    if( !FrameDimensions.isFixedSize() )
      settingsCleanup();
  }

  private static void settingsCleanup() {
    String data = LayoutSettings.xmlData();
    // Nothing is written when no layout was registered or read, since xmlData returns null then.
    if( data != null ) {
      try {
        File outFile = new File( FileInput.SETTINGS_FILE_NAME + ".xml" );
        outFile.createNewFile();
        Writer out = new PrintWriter( new BufferedWriter( new FileWriter( outFile ) ) );
        // One root element wraps all entries so the file parses as a single document.
        out.write("<xml>\r\n");
        out.write(data);
        out.write("</xml>\r\n");
        out.close();
      }
      catch ( IOException e ) {
        System.out.println("IO error " + e);
      }
    }
  }


}
