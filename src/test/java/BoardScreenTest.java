/*
 * Plays a saved position in which white's man on (2,2) must take (3,3) and then (5,5), and checks
 * through the keypad that only legal selections and landings are accepted and that finishing the
 * chain ends the game.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BoardScreenTest {
    @Test
    public void onlyLegalMovesAreTakenAndAMultiJumpNeedsEachLanding() throws Exception {
        Host.startToMenu();
        Host.play(
            "........",
            "........",
            ".....b..",
            "........",
            "...b....",
            "..w.....",
            "........",
            "......w.");
        BoardScreen board = (BoardScreen) Host.screen();
        // The capture is compulsory, so the man on (6,0) has no legal move.
        Host.fireAt(6, 0);
        assertEquals(-1, board.selectedX);
        Host.fireAt(2, 2);
        assertEquals("2,2", board.selectedX + "," + board.selectedY);
        // Neither (1,3) nor the final landing (6,6) extends the path until (4,4) has been landed
        // on.
        Host.fireAt(1, 3);
        Host.fireAt(6, 6);
        assertEquals(1, board.path.length);
        Host.fireAt(4, 4);
        assertEquals(2, board.path.length);
        assertEquals(board, Host.screen());
        Host.fireAt(6, 6);
        // With black's last pieces taken, the game ends.
        Host.waitFor(GameOverScreen.class);
        assertEquals(Host.draw(Host.board(
            "........",
            "......w.",
            "........",
            "........",
            "........",
            "........",
            "........",
            "......w.")), Host.draw(Host.game.board));
    }
}
