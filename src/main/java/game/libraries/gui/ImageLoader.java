package game.libraries.gui;

import game.libraries.output.ErrorDisplay;

import java.awt.Frame;
import java.awt.Image;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.URL;

public class ImageLoader {

    static Class imageLoaderClass;

    static Class classForName( String className ) {

        try {
            return Class.forName( className );

        } catch ( ClassNotFoundException exception ) {

            throw new NoClassDefFoundError( exception.getMessage() );
        }
    }

    public static Image load( String fileName ) {

        URL url = (imageLoaderClass != null
                    ? imageLoaderClass
                    : (imageLoaderClass = classForName( "game.libraries.gui.ImageLoader" ))
                   ).getResource(
                   new StringBuffer( "/images/" ).append( fileName ).toString() );

        try {

            return new Frame().createImage( (ImageProducer) url.getContent() );

        } catch ( IOException e ) {

            ErrorDisplay.exit(
                    new StringBuffer( "Loading image " ).append(fileName).toString(), e );

            return null;

        } catch ( NullPointerException e ) {

            ErrorDisplay.exit(
                    new StringBuffer("Loading image ").append(fileName).toString(), e );

            return null;
        }
    }
}
