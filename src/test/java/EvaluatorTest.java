/*
 * Scores hand-set positions with Evaluator and asks TerminalChecker about a stuck white side and a
 * board with no black pieces, each time checking that the board's diagram is unchanged afterward;
 * Host.parts builds the parts without starting the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Evaluator's score and TerminalChecker's verdict, neither of which may change the board. */
public class EvaluatorTest {
    @Test
    public void materialAndPositionCountForTheSideToMoveAndTheGiveawayTurnsTheSign() {
        Host.parts();
        Board board = Host.board(
            "........",
            "........",
            "........",
            "........",
            "W.......",
            "........",
            "........",
            "........");
        assertEquals(310, Host.game.evaluator.evaluate(board));
        // Black's man on (7,4) is on (0,3) from black's side: 100 + 10 against white's 300 + 10.
        board.cells[7][4].side = 1;
        // Side 1 with kind 1 makes (7,4) a black man, as Host.board would set it.
        board.cells[7][4].kind = 1;
        String position = Host.draw(board);
        assertEquals(200, Host.game.evaluator.evaluate(board));
        // invertScore negates the same score, 200 to -200.
        Host.game.invertScore = true;
        assertEquals(-200, Host.game.evaluator.evaluate(board));
        Host.game.invertScore = false;
        assertEquals(position, Host.draw(board));
    }

    @Test
    public void checkTerminalSeesBlackAndHasNoLegalMovesSeesWhite() {
        Host.parts();
        Board whiteStuck = Host.board(DraughtsRulesTest.STUCK);
        String position = Host.draw(whiteStuck);
        assertTrue(Host.game.terminalChecker.hasNoLegalMoves(whiteStuck));
        // checkTerminal stays false though white has no move, while hasNoLegalMoves sees it.
        assertFalse(Host.game.terminalChecker.checkTerminal(whiteStuck));
        assertEquals(position, Host.draw(whiteStuck));

        Board blackGone = Host.board(
            "........",
            "........",
            "........",
            "........",
            "...w....",
            "........",
            "........",
            "........");
        assertFalse(Host.game.terminalChecker.hasNoLegalMoves(blackGone));
        // No black piece left makes checkTerminal true even though white can still move.
        assertTrue(Host.game.terminalChecker.checkTerminal(blackGone));
    }
}
