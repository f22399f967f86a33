/*
 * Checks the computer players through the Host helper, which builds boards from text rows and
 * turns a chosen path into a string of "column,row" squares, counted from the bottom-left. Each
 * test sets up Host.parts() first and then builds a board. One test checks that every player picks
 * a move from Host.moves and leaves the board unchanged. Other tests pin the choice on small
 * boards: taking the longest capture, avoiding a reply capture, and returning an empty path when
 * nothing is legal.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayersTest {
    /**
     * Runs the player's decide and renders the path it left in its path field, so each test
     * compares plain strings.
     */
    private static String decide(ComputerPlayer player, Board board) {
        player.decide(board);
        return Host.path(player.path);
    }

    @Test
    public void everyPlayerReturnsALegalMove() {
        Host.parts();
        Board board = Host.board(NewGameTest.START);
        ComputerPlayer[] players = {new ComputerPlayer(), new MoveChooser(), new SmartPlayer(), new MinimaxSearch()};
        for (int i = 0; i < players.length; i++) {
            String move = decide(players[i], board);
            assertTrue(players[i] + " " + move, Host.moves(board).contains(move));
            // Drawing a freshly built start board and the used board must match, so decide must
            // not leave moves applied to the board it was given.
            assertEquals(Host.draw(Host.board(NewGameTest.START)), Host.draw(board));
        }
    }

    @Test
    public void moveChooserAndMinimaxSearchTakeTheMostThatIsOffered() {
        Host.parts();
        // (0,0) can take one man, (5,1) two.
        Board board = Host.board(
            "........",
            "........",
            "........",
            "....b...",
            "........",
            "....b...",
            ".b...w..",
            "w.......");
        // The message lists both offered moves if the count is not two.
        assertEquals(Host.moves(board).toString(), 2, Host.moves(board).size());
        // From (5,1) the man jumps (4,2) to land on (3,3), then jumps (4,4) to land on (5,5),
        // which takes two men against one from (0,0).
        assertEquals("5,1 3,3 5,5", decide(new MoveChooser(), board));
        assertEquals("5,1 3,3 5,5", decide(new MinimaxSearch(), board));
    }

    @Test
    public void smartPlayerDoesNotStepIntoACapture() {
        Host.parts();
        Board board = Host.board(
            "........",
            "........",
            "........",
            "....b...",
            "........",
            "..w.....",
            "........",
            "........");
        // Ten calls on fresh players must all give the same answer, so a choice that varied from
        // call to call would fail here.
        for (int i = 0; i < 10; i++) {
            // The man at (2,2) can step to (1,3) or (3,3); at (3,3) the black man on (4,4) could
            // jump it into the empty (2,2), so only (1,3) passes.
            assertEquals("2,2 1,3", decide(new SmartPlayer(), board));
        }
    }

    @Test
    public void aPlayerWithNoLegalMoveDecidesOnAnEmptyPath() {
        Host.parts();
        // White's one man is blocked by black men it cannot take.
        Board board = Host.board(
            "........",
            "........",
            "........",
            "........",
            "........",
            "..b.....",
            ".b......",
            "w.......");
        assertEquals(0, Host.moves(board).size());
        ComputerPlayer[] players = {new ComputerPlayer(), new MoveChooser(), new SmartPlayer(), new MinimaxSearch()};
        for (int i = 0; i < players.length; i++) {
            assertEquals(players[i].toString(), "", decide(players[i], board));
        }
    }
}
