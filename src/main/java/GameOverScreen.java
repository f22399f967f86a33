/*
 * Every 10 ticks (ticks 1, 11, 21, …) redraws the backdrop, the board and the message. The colour
 * alternates every 10 ticks, for example red at tick 11 and 0xffff at tick 21. Action 3 is
 * dispatched once ticks passes 200.
 */
import javax.microedition.lcdui.Graphics;

public final class GameOverScreen extends BaseScreen {
	public String message;

	public GameOverScreen() {
		message = "O'YIN TUGADI";
	}

	public final void paint(Graphics g) {
		if (ticks % 10 == 1) {
			drawBackdrop(g);
			context.boardView.drawBoard(g, context.board);
			int color = 0xffff;
			if (ticks / 10 % 2 == 1)
				color = 0xff0000;

			drawOutlinedText(g, message, width / 2, height / 2 - 5, color);
		}
	}

	public final void tick() {
		++ticks;
		if (ticks > 200)
			context.dispatchKey(3);
	}
}
