/*
 * Records moves as copies of Path objects in a Vector. Each move can be converted to and from an
 * int that holds four 4-bit coordinate fields. restart resets the shared board and then reloads
 * the saved game.
 */
import java.util.Vector;

public final class MoveList extends Engine {
    public Vector moves = new Vector();

    public final void clear() {
        this.moves = new Vector();
    }

    public final void addMove(Path path) {
        Path newPath = new Path();
        newPath.copyFrom(path);
        this.moves.addElement(newPath);
    }

    public final int moveCount() {
        return this.moves.size();
    }

    /**
     * Fields from low to high are startX, endX, startY, endY. For example, 2, 3, 5, 4 gives 2 | 48
     * | 1280 | 16384 = 17714. Values above 15 spill into the neighbouring field.
     */
    public final int packMove(int idx) {
        Path move = (Path)this.moves.elementAt(idx);
        return move.startX | move.endX << 4 | move.startY << 8 | move.endY << 12;
    }

    public final void addPackedMove(int packed) {
        Path move = new Path();
        int val = packed;
        move.startX = val & 15;
        val >>= 4;
        move.endX = val & 15;
        val >>= 4;
        move.startY = val & 15;
        val >>= 4;
        move.endY = val & 15;
        this.moves.addElement(move);
    }

    public final void restart() {
        super.context.board.initGame();
        super.context.savedGame.load();
    }
}
