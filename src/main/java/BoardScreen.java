/*
 * Lets the user build a move on the board. invalidate regenerates the legal moves and clears the
 * path. Fire on an own piece selects it, and each later fire adds the cursor square as long as the
 * path stays a prefix of some legal move. A complete match is copied to the player and action 20
 * is dispatched. The board image is drawn into an offscreen buffer only when ticks is 0, and the
 * path outline and a pulsing cursor are drawn over it. In autoplay, tick drives the player's own
 * choice instead of keys.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardScreen extends BaseScreen {
	/**
	 * The cursor is in board coordinates 0..7, and row 0 is drawn at the bottom.
	 */
	public int cursorX = 4;
	public int cursorY = 2;
	/**
	 * -1 means no piece is selected, and drawPath then draws nothing.
	 */
	public int selectedX;
	public int selectedY;
	private Image buffer = null;
	public Path path = new Path();

	public BoardScreen() {
		buffer = Image.createImage(width, height);
	}

	public final void invalidate() {
		selectedX = -1;
		selectedY = -1;
		ticks = 0;
		needsRepaint = true;
		// The moves must exist before isReachable and tryMove read context.moveList.moves.
		context.moveList.generateMoves(context.board);
		path.clear();
		System.gc();
	}

	public final void paint(Graphics g) {
		if (ticks == 0) {
			Graphics g2 = buffer.getGraphics();
			context.boardView.drawBoard(g2, context.board);
		}

		if (needsRepaint) {
			g.drawImage(buffer, 0, 0, Graphics.LEFT | Graphics.TOP);
			drawPath(g);
			needsRepaint = false;
		}

		if (!context.autoplay)
			drawCursor(g);

	}

	private void drawCursor(Graphics g) {
		int cellWidth = context.boardView.cellWidth;
		int cellHeight = context.boardView.cellHeight;
		// pulsing grey level derived from the tick counter
		int colorIndex;
		// Worked values: ticks%22 from 0 to 9 is kept, and 10 to 21 becomes 9 down to −2. Then
		// (c−1)*32 is clamped, so c=0 gives 0, c=5 gives 128 and c=9 gives 256, clamped to 255.
		// The grey rises and falls over 22 ticks.
		if ((colorIndex = ticks % 22) > 9)
			colorIndex = 19 - colorIndex;
		if ((colorIndex = (colorIndex - 1) * 32) < 0)
			colorIndex = 0;
		if (colorIndex > 255)
			colorIndex = 255;

		g.setColor(colorIndex, colorIndex, colorIndex);
		// The −1 offsets put the outline just around the cell.
		g.drawRect(context.boardView.boardX + cursorX * cellWidth - 1, context.boardView.boardY + (7 - cursorY) * cellHeight - 1, cellWidth, cellHeight);
	}

	private void drawPath(Graphics g) {
		int cellWidth = context.boardView.cellWidth;
		int cellHeight = context.boardView.cellHeight;
		if (selectedX < 0)
			return;
		g.setColor(0);

		for (int i = 0; i < path.length; ++i) {
			int col;
			// Unpacks a step: the low 3 bits are the column and the high nibble is the row.
			int row = col = path.steps[i];
			col &= 7;
			row >>= 4;
			g.drawRect(context.boardView.boardX + col * cellWidth - 1, context.boardView.boardY + (7 - row) * cellHeight - 1, cellWidth, cellHeight);
		}

	}

	/**
	 * A piece can be selected only if some generated move starts on it.
	 */
	private boolean isReachable() {
		int numMoves = context.moveList.moves.length;
		for (int i = 0; i < numMoves; ++i) {
			Path sub;
			if (cursorX == (sub = context.moveList.moves[i]).startX && cursorY == sub.startY)
				return true;
		}

		return false;
	}

	/**
	 * matches compares only this path's own length, so it acts as a prefix test. sameAs also
	 * requires equal length, so it is true only when the path is a complete move.
	 */
	private boolean tryMove() {
		boolean valid = false;
		boolean done = false;
		path.add(cursorX, cursorY);
		int numMoves = context.moveList.moves.length;
		for (int i = 0; i < numMoves; ++i) {
			Path m = context.moveList.moves[i];
			if (selectedX == m.startX && selectedY == m.startY && path.matches(m)) {
				valid = true;
				if (path.sameAs(m)) {
					done = true;
				}
			}
		}

		if (!valid) {
			// Drops the rejected square so the path remains a legal prefix.
			path.removeLast();
		}

		return done;
	}

	public final void handleKey(int key) {
		if (context.autoplay) {
			if (key == Canvas.FIRE)
				context.dispatchKey(3);

			return;
		}
		// The arrows move the cursor within 0..7; fire selects a piece or adds a step.
		switch (key) {
			case Canvas.UP :
				if (cursorY < 7)
					++cursorY;
				break;
			case Canvas.LEFT :
				if (cursorX > 0)
					--cursorX;
				break;
			case Canvas.RIGHT :
				if (cursorX < 7)
					++cursorX;
				break;
			case Canvas.DOWN :
				if (cursorY > 0)
					--cursorY;
				break;
			case Canvas.FIRE :
				// Fire on an own piece always restarts the path. Fire anywhere else tries to
				// extend the current path.
				if (context.board.cells[cursorX][cursorY].isOpponent()) {
					path.clear();
					if (isReachable()) {
						selectedX = cursorX;
						selectedY = cursorY;
						path.add(selectedX, selectedY);
						break;
					}

					selectedX = selectedY = -1;
					break;
				}

				if (tryMove()) {
					// The completed path is handed to the player before action 20 is dispatched.
					context.player.path.copyFrom(path);
					context.dispatchKey(20);
				}
		}

		// Every key, including an arrow at the board edge, requests a repaint.
		needsRepaint = true;
		System.gc();
	}

	public final void tick() {
		++ticks;
		if (context.autoplay) {
			// In autoplay, the player's own move is shown: chosen and selected at tick
			// 2, then the cursor jumps to its end and action 20 runs at tick 6.
			if (ticks == 2) {
				context.player.decide(context.board);
				cursorX = selectedX = context.player.path.startX;
				cursorY = selectedY = context.player.path.startY;
				needsRepaint = true;
			}

			if (ticks == 6) {
				cursorX = context.player.path.endX;
				cursorY = context.player.path.endY;
				context.dispatchKey(20);
			}
		}

	}
}
