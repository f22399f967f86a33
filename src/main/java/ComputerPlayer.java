public class ComputerPlayer extends Engine {
    public Path path = new Path();

    public ComputerPlayer() {
    }

    public final void reset() {
    }

    public final void pickMove(Board board) {
        state.moveList.generateMoves(board);
        int totalMoves = state.moveList.moves.length;
        // With no legal move the path is left empty.
        path.clear();
        if (totalMoves == 0)
            return;
        // The index comes from a value in 0..255 taken modulo the move count, so it always lies
        // within the move list.
        int selectedIndex = state.random.nextByte() % totalMoves;
        path.copyFrom(state.moveList.moves[selectedIndex]);
    }

    /**
     * Takes moves[index] as the decided move. With no move the path is left empty.
     */
    public final void takeMove(Path[] moves, int index) {
        path.clear();
        if (moves.length > 0)
            path.copyFrom(moves[index]);
    }

    public void decide(Board board) {
        pickMove(board);
    }
}
