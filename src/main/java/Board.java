/**
 * Holds an 8x8 grid of BoardCell indexed [x][y]. Moves are always applied from the side flagged by
 * setOpponent, which starts on rows 0–2 and is crowned on row 7. A move by the other side is
 * applied by rotating the board and the path 180°, applying them, and rotating both back. initGame
 * chooses the computer player by difficulty and then places men for both sides.
 */
public final class Board extends Engine {
	public BoardCell[][] cells = new BoardCell[8][8];

	public Board() {
		for (int y = 0; y < 8; ++y) {
			for (int x = 0; x < 8; ++x) {
				cells[x][y] = new BoardCell();
			}
		}

	}

	public final void copyFrom(Board other) {
		for (int y = 0; y < 8; ++y) {
			for (int x = 0; x < 8; ++x) {
				cells[x][y].copyFrom(other.cells[x][y]);
			}
		}

	}

	private void resetCells() {
		for (int y = 0; y < 8; ++y) {
			for (int x = 0; x < 8; ++x) {
				cells[x][y].clear();
			}
		}

	}

	public final void initGame() {
		state.player = null;
		// Difficulty 0, 1 and 2 map to three players. Any other value leaves player null, and the
		// fallback below supplies a ComputerPlayer.
		switch (state.difficulty) {
			case 0 :
				state.player = new MoveChooser();
				break;
			case 1 :
				state.player = new SmartPlayer();
				break;
			case 2 :
				state.player = new MinimaxSearch();
		}

		if (state.player == null)
			state.player = new ComputerPlayer();
		// The first setupPieces fills squares with even x+y on rows 0–2, which is 12 men.
		// swapSides then turns them into the other side on rows 5–7, and the second setupPieces
		// refills rows 0–2.
		resetCells();
		setupPieces();
		swapSides();
		setupPieces();
	}

	private void setupPieces() {
		for (int y = 0; y < 3; ++y) {
			for (int x = 0; x < 8; ++x) {
				if ((x + y) % 2 == 0) {
					cells[x][y].setOpponent();
					cells[x][y].setMan();
				}
			}
		}

	}

	public final void swapSides() {
		// Loops over rows 0–3 only, so each pair (x,y)/(7−x,7−y) is swapped exactly once. Visiting
		// all 8 rows would swap every pair back.
		for (int y = 0; y < 4; ++y) {
			for (int x = 0; x < 8; ++x) {
				cells[x][y].swapWith(cells[7 - x][7 - y]);
				cells[x][y].flipSide();
				cells[7 - x][7 - y].flipSide();
			}
		}

	}

	public final void applyMove(Path path) {
		// applyPath crowns only on row 7, so a piece of the other side must be moved in the
		// rotated orientation. The path is flipped back afterwards so the caller's copy keeps its
		// coordinates.
		if (cells[path.startX][path.startY].isOpponent()) {
			applyPath(path);
		} else {
			swapSides();
			path.flip();
			applyPath(path);
			path.flip();
			swapSides();
		}

	}

	private void applyPath(Path path) {
		for (int i = 0; i < path.length - 1; ++i) {
			int from;
			// A packed step keeps x in the low 3 bits and y in the high nibble.
			int fx = (from = path.steps[i]) & 7;
			int fy = from >> 4;
			int to;
			int tx = (to = path.steps[i + 1]) & 7;
			int ty = to >> 4;
			BoardCell fromCell = cells[fx][fy];
			BoardCell toCell;
			(toCell = cells[tx][ty]).swapWith(fromCell);
			fromCell.clear();
			int stepX = 1;
			int stepY = 1;
			if (tx < fx)
				stepX = -1;

			if (ty < fy)
				stepY = -1;

			// Clears from the start cell up to, but not including, the destination. For example, a
			// jump from (2,2) to (4,4) clears (2,2) and the captured piece on (3,3).
			int cx = fx;

			// clear every cell passed over on the diagonal
			for (int cy = fy; cx != tx; cy += stepY) {
				cells[cx][cy].clear();
				cx += stepX;
			}

			// Crowning is checked after each step, so a man reaching row 7 in the middle of a jump
			// continues as a king.
			if (ty == 7)
				toCell.setKing();
		}

	}
}
