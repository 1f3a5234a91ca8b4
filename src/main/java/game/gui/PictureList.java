package game.gui;

import game.libraries.output.ErrorDisplay;

import java.awt.Component;
import java.awt.MediaTracker;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This is the collection of pictures represented in the XML
 * file but not necessarily loaded into memory.  Methods allow us
 * to add a picture and to read in a collection.
 */
public class PictureList {

	private Component component; // a dummy
	private MediaTracker mediaTracker;
	private Collection pictures; // Collection<Picture>

	public PictureList() {

		super();
		// MediaTracker needs a component, and Component is abstract, so an empty subclass is used
		// only for that.
		component = new Component() {};
		mediaTracker = new MediaTracker(component);
		pictures = new ArrayList();

	}

	/**
	 * Add a new picture to the list.
	 */
	public void add(Picture value) {

		pictures.add(value);

	}

	/**
	 * Reads in the pictures recorded by the list.  At the end, we
	 * have waited until all are loaded into memory.
	 */
	public void read() {

		Iterator iterator = pictures.iterator();

		while (iterator.hasNext()) {
			Picture picture = (Picture)iterator.next();
			picture.loadImage(mediaTracker);
		}

		try {
			// Waits at most 10 seconds. A timeout is not reported, and isErrorAny only counts
			// failed images, so images still loading pass the check below.
			mediaTracker.waitForAll(10000);
		} catch (InterruptedException e) {
			ErrorDisplay.exit("PictureList: Image loading interrupted, exiting", e);
		}

		if (mediaTracker.isErrorAny()) {
			ErrorDisplay.exit("PictureList: At least one needed image was not found by media tracker.", null);
		}

	}

}
