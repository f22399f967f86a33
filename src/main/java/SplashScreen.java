/*
 * Shows a logo sized to the screen over a peach background, with a progress bar. Each tick loads
 * one registered image. After the last image, action 2 is dispatched. The logo also becomes
 * context.backdrop.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends BaseScreen {
	private Image logo;
	private int progress = 0;
	private int counter = 0;

	public SplashScreen() {
		String sizeCode = "0";
		// Checks run in increasing order, so a 100x100 screen gets "1" and a 128x160 screen gets
		// "2".
		if (width >= 80 && height >= 80)
			sizeCode = "1";

		if (width >= 127 && height >= 128)
			sizeCode = "2";

		try {
			logo = Image.createImage(new StringBuffer()
					.append("/splash")
					.append(sizeCode)
					.append(".png")
					.toString());
		} catch (IOException ex) {
		}

		// The images must be registered before tick reads count.
		context.images.registerImages();
		context.backdrop = logo;
	}

	public final void paint(Graphics g) {
		g.setColor(0xffcc99);
		g.fillRect(0, 0, width, height);
		drawLogo(g);
		drawProgress(g);
	}

	private void drawLogo(Graphics g) {
		if (logo != null) {
			int x = (width - logo.getWidth()) / 2;
			int y = (height - logo.getHeight()) / 2;
			g.drawImage(logo, x, y, Graphics.LEFT | Graphics.TOP);
		}
	}

	private void drawProgress(Graphics g) {
		int barWidth = width - 10;
		int barY = height - 14;
		g.setColor(0xffffff);
		g.fillRect(5, barY, barWidth, 7);
		g.setColor(0);
		g.drawRect(5, barY, barWidth, 7);
		// For example, a bar width of 118 at 50% fills 59 pixels.
		int filled = barWidth * progress / 100;
		g.fillRect(5, barY, filled, 7);
	}

	public final void tick() {
		int total = context.images.count();
		context.images.loadImage(counter);
		++counter;
		// Action 2 is dispatched only when the counter equals total exactly, which is after the
		// last image has loaded.
		if (counter == total)
			context.dispatchKey(2);
		// For example, 3 of 12 images gives 25.
		progress = counter * 100 / total;
	}
}
