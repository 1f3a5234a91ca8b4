/*
 * Loads an image from the /images/ folder on the classpath, handing any failure to
 * ErrorDisplay.exit.
 */
package game.libraries.gui;

import game.libraries.output.ErrorDisplay;

import java.awt.Frame;
import java.awt.Image;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.URL;

public class ImageLoader {

    public static Image load( String fileName ) {

        // getResource returns null for a missing file, which makes url.getContent throw the
        // NullPointerException caught below.
        URL url = ImageLoader.class.getResource( "/images/" + fileName );

        try {

            return new Frame().createImage( (ImageProducer) url.getContent() );

        } catch ( IOException e ) {

            ErrorDisplay.exit(
                    "Loading image " + fileName, e );

            // Reached only if ErrorDisplay.exit returns.
            return null;

        } catch ( NullPointerException e ) {

            ErrorDisplay.exit(
                    "Loading image " + fileName, e );

            return null;
        }
    }
}
