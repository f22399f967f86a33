/*
 * Checks Board's setup, move application and crowning on diagram positions, Path's flipping,
 * prefix matching and trimming, and MoveList's packing, comparing positions through Host.draw and
 * paths through Host.path.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Board, and the Path and MoveList that carry its moves. */
public class BoardTest {
    /**
     * Builds a Path from x,y pairs, so path(2, 5, 4, 3) visits (2,5) and then (4,3).
     */
    private static Path path(int... squares) {
        Path p = new Path();
        for (int i = 0; i < squares.length; i += 2) {
            p.add(squares[i], squares[i + 1]);
        }
        return p;
    }

    @Test
    public void initGameLaysOutBothSidesAndPicksThePlayerByDifficulty() {
        Board board = new Board();
        // Each difficulty picks its own player class, and initGame lays out the start again on a
        // board reused across the loop.
        int[] difficulty = {0, 1, 2, 7};
        Class[] players = {MoveChooser.class, SmartPlayer.class, MinimaxSearch.class, ComputerPlayer.class};
        for (int i = 0; i < difficulty.length; i++) {
            Host.game.difficulty = difficulty[i];
            board.initGame();
            assertEquals(players[i], Host.game.player.getClass());
            assertEquals(Host.draw(Host.board(NewGameTest.START)), Host.draw(board));
        }
    }

    @Test
    public void applyMoveMovesEitherSideTakesWhatItJumpsAndCrownsOnTheFarRow() {
        Board board = Host.board(
            "........",
            ".....b..",
            "......w.",
            ".b......",
            "........",
            "...b....",
            "..w.....",
            "........");
        // White's man jumps (5,6) to reach (4,7), is crowned there and goes on as a king over
        // (1,4) to (0,3).
        board.applyMove(path(6, 5, 4, 7, 0, 3));
        // Black moves down the board: its far row is y 0.
        board.applyMove(path(3, 2, 1, 0));
        // Black's man on (3,2) took (2,1) and was crowned on (1,0), so applyMove serves both sides
        // with no side argument.
        assertEquals(Host.draw(Host.board(
            "........",
            "........",
            "........",
            "........",
            "W.......",
            "........",
            "........",
            ".B......")), Host.draw(board));
    }

    @Test
    public void pathsFlipMatchByPrefixAndLoseStepsAtEitherEnd() {
        Path chain = path(2, 5, 4, 3, 6, 5);
        // flip maps each square (x, y) to (7-x, 7-y), so (2,5) becomes (5,2), and the start and
        // end fields follow.
        chain.flip();
        assertEquals("5,2 3,4 1,2", Host.path(chain));
        assertEquals("5,2 1,2", chain.startX + "," + chain.startY + " " + chain.endX + "," + chain.endY);
        chain.flip();

        Path begun = path(2, 5, 4, 3);
        // matches holds for a prefix of the chain, sameAs only for the whole path.
        assertTrue(begun.matches(chain));
        assertFalse(begun.sameAs(chain));
        assertFalse(path(2, 5, 0, 3).matches(chain));
        begun.add(6, 5);
        assertTrue(begun.sameAs(chain));

        // removeLast moves endX and endY onto the new last square, while removeFirst leaves the
        // end alone.
        begun.removeLast();
        assertEquals("2,5 4,3", Host.path(begun));
        assertEquals(4, begun.endX);
        assertEquals(3, begun.endY);
        chain.removeFirst();
        assertEquals("4,3 6,5", Host.path(chain));
        assertEquals(6, chain.endX);
        chain.removeFirst();
        assertEquals("6,5", Host.path(chain));
    }

    @Test
    public void aPackedMoveGivesBackTheSameMove() {
        MoveList history = new MoveList();
        history.addMove(path(2, 3, 4, 5));
        // packMove(0), turned back into a Path by addPackedMove, gives the same start and end as a
        // second entry.
        history.addPackedMove(history.packMove(0));
        Path back = (Path) history.moves.elementAt(1);
        assertEquals("2,3 4,5", back.startX + "," + back.startY + " " + back.endX + "," + back.endY);
        assertEquals(2, history.moveCount());

        // A copy keeps every step of a chain longer than eight squares.
        Path chain = path(0, 0, 2, 2, 4, 0, 6, 2, 4, 4, 6, 6, 4, 4, 2, 6, 0, 4, 2, 2);
        history.addMove(chain);
        assertEquals(Host.path(chain), Host.path((Path) history.moves.elementAt(2)));
    }
}
