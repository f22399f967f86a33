import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shows four menu rows: back, computer strength, invertScore and system. Fire cycles or toggles
 * the setting under the selection and saves at once, or dispatches 3 for back and 911 for system.
 * Keys reset an idle counter, and after 200 idle ticks action 10 is dispatched.
 */
public final class MenuScreen extends BaseScreen {
	/**
	 * Index of the highlighted row, kept within 0..3 by handleKey.
	 */
	private int selected = 0;
	private String[] items = new String[]{"orqaga", "o'yinchi:", "yutqazishga: yo'q", "sistema"};
	private int idleTicks = 0;

	public final void invalidate() {
		needsRepaint = true;
		idleTicks = 0;
	}

	public final void paint(Graphics g) {
		if (!needsRepaint)
			return;
		needsRepaint = false;
		// Labels are rebuilt on each repaint from difficulty and invertScore, so changes made
		// elsewhere show on the next draw.
		switch (context.difficulty) {
			case 0 :
				items[1] = "o'yinchi: oddiy";
				break;
			case 1 :
				items[1] = "o'yinchi: kuchli";
				break;
			case 2 :
				items[1] = "o'yinchi: o'rtacha";
		}

		items[2] = "yutqazishga: yo'q";
		if (context.invertScore)
			items[2] = "yutqazishga: ha";

		int itemHeight;
		int yOffset;
		// Each row is the font height plus 4. If all rows fit, the block is centred. Otherwise it
		// scrolls so the selected row's top sits at mid-screen. For example, a font height of 12
		// gives 16 per row and 64 in total, so on an 80-pixel screen yOffset is 8.
		if ((yOffset = (itemHeight = g.getFont().getHeight() + 4) * items.length) < height)
			yOffset = (height - yOffset) / 2;
		else
			yOffset = height / 2 - selected * itemHeight;
		int y = yOffset;
		drawBackdrop(g);

		for (int i = 0; i < items.length; ++i) {
			// The selected row is drawn inverted, with a black fill and a white border and text.
			g.setColor(0xffcc99);
			if (selected == i)
				g.setColor(0);

			g.fillRect(10, y, width - 20, itemHeight - 2);
			g.setColor(0);
			if (selected == i)
				g.setColor(0xffffff);

			g.drawRect(10, y, width - 20, itemHeight - 2);
			g.setColor(0);
			if (selected == i)
				g.setColor(0xffffff);

			g.drawString(items[i], width / 2, y + 1, Graphics.TOP | Graphics.HCENTER);
			y += itemHeight;
		}

	}

	public final void handleKey(int key) {
		switch (key) {
			case Canvas.UP :
				if (selected > 0)
					--selected;
				break;
			case Canvas.DOWN :
				if (selected < items.length - 1)
					++selected;
				break;
			case Canvas.FIRE :
				switch (selected) {
					case 0 :
						context.dispatchKey(3);
						break;
					case 1 :
						// Cycles the difficulty 0→1→2→0.
						++context.difficulty;
						if (context.difficulty > 2)
							context.difficulty = 0;
						context.saveGame();
						break;
					case 2 :
						context.invertScore = !context.invertScore;
						context.saveGame();
						break;
					case 3 :
						context.dispatchKey(911);
				}
		}

		// Any key, even an ignored one, resets the idle counter.
		idleTicks = 0;
		needsRepaint = true;
		System.gc();
	}

	public final void tick() {
		++idleTicks;
		// Keeps dispatching on each later tick until invalidate resets the counter.
		if (idleTicks > 200)
			context.dispatchKey(10);

	}
}
