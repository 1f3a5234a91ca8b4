package game.gui;

import game.interfaces.GameParameters;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ByteLookupTable;
import java.awt.image.LookupOp;

/**
 * This class is something of a grab bag of methods related to
 * graphic images.
 */
public class Pictures {
	
	// No instances of this class are created
	private Pictures() {}
	
	static BufferedImageOp darkenFilter;
	static byte darkenTable[];
	
	static {
		darkenTable = new byte[256];
		darkenTable[0] = 0;
		for (int ind = 1; ind < 256; ind++) {
			// Integer division scales each value to two thirds, rounded down: 255 becomes 170, 100
			// becomes 66 and 1 becomes 0.
			darkenTable[ind] = (byte)(2*ind/3);
		}
		// A single table at offset 0 covers indices 0 to 255 and is applied to every colour band
		// while alpha is kept. Because the colours are premultiplied, the darkened result stays
		// consistent with alpha.
		darkenFilter = new LookupOp(new ByteLookupTable(0, darkenTable), null);
	}
	
    /**
     * Changes the graphic into a dim version of the graphic. The user
     * retains ownership of the original graphic.
     * @param g2 the graphic context drawn upon
     * @param x the x-coordinate of the left edge of the image
     * @param y the y-coordinate of the top edge of the image
     * @param image the original image
     */
	public static void fogImage(Graphics2D g2, int x, int y, Image image) {
		
        g2.drawImage(fogImage(image), x, y, null);
	
	}
	
    /**
     * Changes the graphic into a dim version of the graphic. The
     * method returns a new image derived from the original.  The
     * original image is unaltered.
     * @param image the original image
     * @return the dimmed image
     */
	public static Image fogImage(Image image) {
		
        // LookupOp works on a BufferedImage, so the image is copied into one first. The image must
        // be fully loaded, because a width or height of -1 makes this constructor throw.
        BufferedImage copyImage = new BufferedImage(image.getWidth(null),
        		image.getHeight(null), BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g2Copy = copyImage.createGraphics();
        g2Copy.drawImage(image,0,0,null);
        g2Copy.dispose();
        // With a null destination the filter creates a new image, so the caller's image is never
        // changed.
        return Pictures.darkenFilter.filter(copyImage, null);
        
	}
	
	/**
	 * This loads the logo image with any version number and returns it.
	 * It also adds the logo image to the collection of pictures.
	 */
	public static Image getLogo() {
		
		Image logo;
		BufferedImage bImage;
		int versionLength, versionLeft, versionTop;
		
		logo = Picture.get("logo");
		// The decorated logo is built only once and then served from the collection.
		if (logo != null) return logo;
		
		// "logobase" must be loaded before the first call, or the null image fails below. It is
		// dropped from the collection once it has been used.
		logo = Picture.get("logobase"); // the plain logo image
		Picture.remove("logobase");
		
		bImage = new BufferedImage(logo.getWidth(null), logo.getHeight(null),
				BufferedImage.TYPE_INT_ARGB_PRE); // for making a decorated image
		Graphics2D g2 = bImage.createGraphics();
		g2.drawImage(logo, 0, 0, null);
		Font f = new Font("Serif", Font.BOLD, 17);
		FontMetrics fm = g2.getFontMetrics(f);
		versionLength = fm.stringWidth(GameParameters.VERSION); // in pixels
		// The version is centred horizontally with its baseline 14 pixels above the bottom. For
		// example, a 400-pixel logo and 60-pixel text give a left edge of 170.
		versionLeft = (bImage.getWidth()-versionLength)/2;
		versionTop = bImage.getHeight()-14;
		g2.setFont(f);
		g2.setColor(new Color(110, 90, 255));
		g2.drawString(GameParameters.VERSION, versionLeft, versionTop);
		Picture.put("logo", bImage);
		return bImage;
	
	}
	
	/** 
	 * Returns a image based on another image, as underlay, and
	 * overlay with an offset.  This function might extend the size of
	 * the image, based on the offsets.  Neither of the original images is
	 * altered.
	 * @param base original image
	 * @param overlaid added image
	 * @param xOffset added image relative to original
	 * @param yOffset added image relative to original
	 */
	public static Image overlay(Image base, Image overlaid, int xOffset,
			int yOffset) {
		
		int width, height, baseXOffset, baseYOffset;
		int overlaidWidth, overlaidHeight;
		BufferedImage image;
		Graphics2D g2;
		
		// In this case the base itself is returned, not a new image.
		if (overlaid == null) {
			System.out.println("Overlay = null");
			return base;
		}
		
		width = base.getWidth(null);
		height = base.getHeight(null);
		baseXOffset = 0;
		baseYOffset = 0;
		// A negative offset moves the base instead and enlarges the canvas. For example, a 50x50
		// base with a 20x20 overlay at (-10, 0) gives a 60x50 image, with the base at x 10 and the
		// overlay at x 0.
		if (xOffset < 0) {
			baseXOffset = -xOffset;
			xOffset = 0;
			width += baseXOffset;
		}
		if (yOffset < 0) {
			baseYOffset = -yOffset;
			yOffset = 0;
			height += baseYOffset;
		}
		overlaidWidth = xOffset+overlaid.getWidth(null);
		overlaidHeight = yOffset+overlaid.getHeight(null);
		if (overlaidWidth > width) {
			width = overlaidWidth;
		}
		if (overlaidHeight > height) {
			height = overlaidHeight;
		}
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
		g2 = image.createGraphics(); // graphics context for new image
		// The base is drawn first, so the overlay lies on top of it.
		g2.drawImage(base, baseXOffset, baseYOffset, null);
		g2.drawImage(overlaid, xOffset, yOffset, null);
		
		return image;
		
	}

}
