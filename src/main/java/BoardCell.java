/**
 * A single square of the board. Each square may contain a piece.
 */
public final class BoardCell
{
    // 0 empty, 1 man, 2 king
    public int kind = 0;
    // 0 no piece, 1 player, 2 opponent
    public int side = 0;
    // Visited flag used by the move generator
    public boolean marked = false;

    /**
     * Copies kind and side only; marked stays on this square, so search marks never travel with
     * copies.
     */
    public final void copyFrom(BoardCell other) {
        this.kind = other.kind;
        this.side = other.side;
    }

    /**
     * Checks for a piece
     */
    public final boolean isEmpty() {
        // Emptiness depends on kind alone; side is not checked.
        return kind == 0;
    }

    /**
     * Checks for a player piece
     */
    public final boolean isPlayer() {
        return side == 1;
    }

    /**
     * Checks for an opponent piece
     */
    public final boolean isOpponent() {
        return side == 2;
    }

    /**
     * Removes either a player or opponent piece
     */
    public final void clear() {
        kind = 0;
        side = 0;
    }

    /**
     * Makes the piece a Man
     */
    public final void setMan() {
        kind = 1;
    }

    /**
     * Makes the piece a King
     */
    public final void setKing() {
        kind = 2;
    }
    /**
     * Makes the piece an opponent piece.
     */
    public final void setOpponent()
    {
        side = 2;
    }

    /**
     * Transpose opponent to player piece and vice versa
     */
    public final void flipSide()
    {
        if (side != 0) {
            // 3 - side maps 1 to 2 and 2 to 1, and an empty square keeps 0.
            side = 3 - side;
        }
    }

    /**
     * Swaps the pieces but not marked, which belongs to the square.
     */
    public final void swapWith(BoardCell other) {
        int ts = this.side;
        this.side = other.side;
        other.side = ts;
        int tk = this.kind;
        this.kind = other.kind;
        other.kind = tk;
    }
}
