import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Animates the player's chosen path one jump segment at a time. invalidate copies the board, lifts
 * the moving piece out of the copy and caches that board in frame. paint slides the piece over
 * frame along the current segment. Only at tick 6 of the last segment is the move applied to the
 * real board. tick then dispatches action 21 at tick 8.
 */
public final class MoveAnimScreen extends BaseScreen {
	private Board boardCopy = new Board();
	private BoardCell cell = new BoardCell();
	private Path movePath = new Path();
	private Path highlight = new Path();
	private Image frame = null;

	public MoveAnimScreen() {
		frame = Image.createImage(width, height);
	}

	public final void invalidate() {
		ticks = 0;
		needsRepaint = true;
		boardCopy.copyFrom(context.board);
		movePath.copyFrom(context.player.path);
		// The piece is removed from the copy so that it is drawn only as the moving piece.
		cell.copyFrom(boardCopy.cells[movePath.startX][movePath.startY]);
		boardCopy.cells[movePath.startX][movePath.startY].clear();
		updateHighlight();
	}

	private void updateHighlight() {
		int from = movePath.steps[0];
		int to = movePath.steps[1];
		// The highlight covers the segment from step 0 to step 1 of the remaining path.
		highlight.set(from & 7, from >> 4, to & 7, to >> 4);
	}

	public final void paint(Graphics g) {
		if (needsRepaint) {
			Graphics g2 = frame.getGraphics();
			context.boardView.drawBoard(g2, boardCopy);
			needsRepaint = false;
		}

		if (ticks > 6) {
			context.boardView.drawBoard(g, context.board);
			return;
		}

		if (ticks == 6) {
			if (movePath.length == 2) {
				context.board.applyMove(context.player.path);
				context.boardView.drawBoard(g, context.board);
				return;
			}

			// more jumps remain: restart the animation with the next segment
			ticks = -2;
			movePath.removeFirst();
			updateHighlight();
		} else if (ticks >= 0) {
			g.drawImage(frame, 0, 0, Graphics.LEFT | Graphics.TOP);
			// The offset goes 0, 20, …, 100 over ticks 0..5.
			context.boardView.drawMovingPiece(g, cell, highlight, 20 * ticks);
		}
	}

	public final void tick() {
		++ticks;
		// Tick 8 is reached only after the last segment, because for earlier segments paint sets
		// ticks back at 6.
		if (ticks == 8)
			context.dispatchKey(21);

	}
}
