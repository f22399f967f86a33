/*
 * Picks a bundled ad image that fits the screen and shows it centred on black. The constructor
 * chooses the image by colour support and screen size, and paint draws it once for each repaint
 * request. The tick counter forwards action 1 to the screen manager after 60 frames.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AdScreen extends BaseScreen {
	private int frames = 0;
	private Image adImage;

	public AdScreen() {
		String size;
		String resourcePath;
		// On colour screens the size checks run from smallest to largest, so the last one that
		// fits wins. For example, a 130x170 screen ends on "128x160", because the width of 130
		// fails the 132 check.
		if (display.isColor()) {
			size = "096x065";
			if (width >= 101 && height >= 80)
				size = "101x080";

			if (width >= 127 && height >= 127)
				size = "128x128";

			if (width >= 127 && height >= 160)
				size = "128x160";

			if (width >= 132 && height >= 176)
				size = "132x176";

			resourcePath = new StringBuffer().append("c.").append(size).toString();
		} else {
			size = "101x080";
			if (width >= 128 && height >= 128)
				size = "128x128";

			resourcePath = new StringBuffer().append("b.").append(size).toString();
		}

		// This builds a path such as "/ad/c.128x160.png".
		resourcePath = new StringBuffer().append("/ad/").append(resourcePath).append(".png").toString();

		try {
			adImage = Image.createImage(resourcePath);
		} catch (IOException ex) {
			// If the image fails to load, adImage stays null and drawAdImage draws only the black
			// fill.
			return;
		}
	}

	public final void paint(Graphics g) {
		if (needsRepaint) {
			g.setColor(0);
			g.fillRect(0, 0, width, height);
			drawAdImage(g);
			needsRepaint = false;
		}
	}

	private void drawAdImage(Graphics g) {
		if (adImage != null) {
			int x = (width - adImage.getWidth()) / 2;
			int y = (height - adImage.getHeight()) / 2;
			g.drawImage(adImage, x, y, Graphics.LEFT | Graphics.TOP);
		}

	}

	public final void tick() {
		++frames;
		// Uses == so action 1 fires only once, even though frames keeps counting afterwards.
		if (frames == 60)
			context.screenManager.forwardAction(1);

	}
}
