/*
 * Saves and loads the game as a flat sequence of ints: version 10, difficulty, invertScore, 64
 * cells, and the move history.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GameStateIO extends SaveManager {
	public final void readState(DataInputStream in) {
		try {
			// A stream with any other version is skipped, and the current state is left unchanged.
			if (in.readInt() == 10) {
				game.difficulty = in.readInt();
				// Any positive value reads as true.
				game.invertScore = in.readInt() > 0;

				for (int y = 0; y < 8; ++y) {
					for (int x = 0; x < 8; ++x) {
						game.board.cells[x][y].side = in.readInt();
						game.board.cells[x][y].kind = in.readInt();
					}
				}

				// Clears the history before appending, so the loaded moves replace the existing
				// ones.
				game.history.clear();
				int moveCount = in.readInt();

				// An IOException partway through this loop leaves the moves read so far in the
				// history.
				for (int i = 0; i < moveCount; ++i) {
					game.history.addPackedMove(in.readInt());
				}
			}

			return;
		} catch (IOException ex) {
		}
	}

	public final void writeState(DataOutputStream out) {
		try {
			// Field order must match readState: version, difficulty, invertScore as 1/0, 64 cells with
			// y outer and side before kind, the move count, then packed moves.
			out.writeInt(10);
			out.writeInt(game.difficulty);
			out.writeInt(game.invertScore ? 1 : 0);

			for (int y = 0; y < 8; ++y) {
				for (int x = 0; x < 8; ++x) {
					out.writeInt(game.board.cells[x][y].side);
					out.writeInt(game.board.cells[x][y].kind);
				}
			}

			int mc = game.history.moveCount();
			out.writeInt(game.history.moveCount());

			for (int i = 0; i < mc; ++i) {
				out.writeInt(game.history.packMove(i));
			}

			return;
		} catch (IOException ex) {
		}
	}
}
