package game.gui;

import game.libraries.output.ErrorDisplay;
import game.libraries.parser.XML;

import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * This class keeps the game's pictures in a static collection
 * indexed by name.  At the beginning of the program, these must
 * be loaded.  During the course of the program, they must be
 * retrieved.
 */
public class Picture {

	// Static attributes
	private static Map images = new HashMap(); // Map<name string, picture>

	// Instance attributes
	private String prefix;
	private String name, gifName;
	private Image image;

	/**
	 * This creates a picture with a null image reference.
	 * The image is loaded later from the file named by the
	 * prefix and the gif name.
	 * @param _prefix the path prefix of the image file
	 */
	public Picture(String _prefix) {

		prefix = _prefix;

	}

	// the input is an image
	public Picture(Image _image) {

		image = _image;

	}

	/**
	 * Retrieves an image based on the display name, which
	 * may differ from the file name of the image.
	 * @param name a String identifying the picture
	 */
	public static Image get(String name) {

		// Returns null both for an unknown name and for a picture that is registered but whose
		// image has not been loaded yet.
		Picture picture = (Picture)images.get(name);

		if (picture == null) {
			return null;
		}
		return picture.getImage();

	}

	public String getGifName() {

		return gifName;

	}

	public Image getImage() {

		return image;

	}

	public String getName() {

		return name;

	}

	/**
	 * Returns the XML handler that creates pictures with the given
	 * prefix and stores them in the picture list.
	 */
	public static XML getXML(final PictureList pictureList, final String prefix) {

		XML xml = new XML() {

			public Object getInstance() {
				return new Picture(prefix);
			}
			public Object getInstance(String s) {
				return null;
			}
			public String getTag() {
				return "image";
			}
			public void store(Object obj) {
				pictureList.add((Picture)obj);
			}
		};

		return xml;

	}

	/**
	 * Load a single image from the resource named by gifName and
	 * register it with the media tracker.
	 */
	public void loadImage(MediaTracker mediaTracker) {

		URL url;

		// The name is resolved relative to this class's package unless it starts with a slash. A
		// missing resource gives a null URL, so getContent throws the NullPointerException handled
		// below.
		url = Picture.class.getResource(gifName);

		try {
			image = new Frame().createImage((ImageProducer)url.getContent());
		} catch (IOException e) {
			ErrorDisplay.exit("Loading image " + gifName, e);
			return;
		} catch (NullPointerException e) {
			// the resource was not found
			ErrorDisplay.exit("Loading image " + gifName, e);
			return;
		}

		// Every image is tracked under ID 0, so one waitForAll covers the whole list.
		mediaTracker.addImage(image, 0);

	}

	/**
	 * Adds a graphic to the pictures collection.
	 * @param name name of the graphic
	 * @param _image the graphic
	 */
	public static void put(String name, Image _image) {

		Picture picture = new Picture(_image); // null prefix

		picture.setName(name);
		images.put(name, picture);

	}

	/**
	 * Remove an image from the collection.
	 * @param name name of the image
	 */
	public static void remove(String name) {

		images.remove(name);

	}

	public void setGif(String value) {

		// The prefix must be set first. For example, prefix "images/" and value "logo.gif" give
		// "images/logo.gif". On a picture made by put the prefix is null, so this is only
		// meaningful for pictures built with a prefix.
		gifName = prefix + value;

	}

	public void setName(String value) {

		name = value;
		// Naming also registers the picture, so it can be fetched before loadImage runs. A later
		// picture with the same name replaces this one in the collection.
		images.put(name, this);

	}

}
