/**
 * Checks whether a side has run out of legal moves.
 */
public final class TerminalChecker extends Engine
{
    /**
     * Checks if side to move has no moves.
     * 
     * @param board Board object
     */
    public final boolean hasNoLegalMoves(Board board)
    {
        // This overwrites the shared moveGenerator.moves, so callers must take their own moves
        // before calling.
        game.moveGenerator.generateMoves(board); // Update generated moves
        return game.moveGenerator.moves.length == 0; // Player to move has no move
    }

    /**
     * Checks if the other side has no moves, by swapping the sides
     * for the check and swapping them back afterwards.
     * 
     * @param board Board object
     */
    public final boolean checkTerminal(Board board)
    {
        // The two swaps must stay paired so the board is returned in its original orientation.
        board.swapSides();
        boolean no_moves = hasNoLegalMoves(board);
        board.swapSides();
        return no_moves;
    }
}
