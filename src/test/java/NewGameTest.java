/*
 * Plays the first white move of a new game with the cursor and fire, then checks the computer's
 * reply by rebuilding every legal black answer, and checks the recorded history, the saved record
 * and that pausing and resuming the MIDlet keeps the board screen.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class NewGameTest {
    /**
     * The starting position, with white on the bottom three rows, used across the tests as the
     * newly laid-out game.
     */
    static final String[] START = {
        ".b.b.b.b",
        "b.b.b.b.",
        ".b.b.b.b",
        "........",
        "........",
        "w.w.w.w.",
        ".w.w.w.w",
        "w.w.w.w."};

    /** White moves (2,2) to (3,3), and the board comes back after the computer's answer. */
    static void firstMove() throws Exception {
        Host.fireAt(2, 2);
        Host.fireAt(3, 3);
        // Without waiting for the animation first, the wait for BoardScreen would pass at once,
        // since the board is still current right after fire.
        Host.waitFor(MoveAnimScreen.class);
        Host.waitFor(BoardScreen.class);
    }

    @Test
    public void aWhiteManMovedByCursorAndFireIsAnsweredByTheComputer() throws Exception {
        Host.startToMenu();
        Host.menu(0);
        Host.waitFor(BoardScreen.class);
        Board board = Host.game.board;
        assertEquals(Host.draw(Host.board(START)), Host.draw(board));
        firstMove();

        // Every position that a legal black answer leads to, by the answer's start and end.
        Board afterWhite = Host.board(START);
        afterWhite.cells[3][3].copyFrom(afterWhite.cells[2][2]);
        afterWhite.cells[2][2].clear();
        Board black = new Board();
        black.copyFrom(afterWhite);
        // DraughtsRules offers moves for white, so black is made the side to move here and each of
        // its moves is flipped back before being applied to the board as drawn.
        black.swapSides();
        DraughtsRules rules = new DraughtsRules();
        rules.generateMoves(black);
        Map<String, String> answers = new HashMap<String, String>();
        for (int i = 0; i < rules.moves.length; i++) {
            Path move = rules.moves[i];
            move.flip();
            Board after = new Board();
            after.copyFrom(afterWhite);
            after.applyMove(move);
            answers.put(Host.draw(after), move.startX + "," + move.startY + " " + move.endX + "," + move.endY);
        }
        assertTrue(Host.draw(board), answers.containsKey(Host.draw(board)));

        MoveList history = Host.game.history;
        assertEquals(2, history.moveCount());
        // The first packed entry is white's (2,2) to (3,3) step.
        assertEquals(2 | 3 << 4 | 2 << 8 | 3 << 12, history.packMove(0));
        Path answer = (Path) history.moves.elementAt(1);
        assertEquals(answers.get(Host.draw(board)),
                answer.startX + "," + answer.startY + " " + answer.endX + "," + answer.endY);
        // The record in the store already holds the game including the computer's reply, byte for
        // byte.
        assertArrayEquals(Host.state(), Host.saved());

        // Paused, as by a call, and resumed, the game goes on where it was.
        GameController controller = Host.game.screenManager;
        MIDletAccess midlet = MIDletBridge.getMIDletAccess(Host.game.midlet);
        midlet.pauseApp();
        midlet.startApp();
        assertSame(controller, Host.game.screenManager);
        assertSame(controller, Host.game.display.getCurrent());
        assertTrue(Host.screen() instanceof BoardScreen);
    }
}
