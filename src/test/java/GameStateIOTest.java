/*
 * Writes a game through GameStateIO into bytes, overwrites the game and reads the bytes back,
 * checking that difficulty, the invertScore option, the board and the packed history return and
 * that writing again gives the same bytes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;

public class GameStateIOTest {
    /**
     * Sets difficulty, the option, the board and a two-move history of move and move + 1.
     */
    private static void game(int difficulty, boolean giveaway, int move, String... rows) {
        Host.game.difficulty = difficulty;
        Host.game.invertScore = giveaway;
        Host.game.board.copyFrom(Host.board(rows));
        Host.game.history.clear();
        Host.game.history.addPackedMove(move);
        Host.game.history.addPackedMove(move + 1);
    }

    private static void read(byte[] data) {
        Host.game.savedGame.readState(new DataInputStream(new ByteArrayInputStream(data)));
    }

    @Test
    public void writeThenReadGivesBackTheGameAndAnotherVersionIsLeftAlone() {
        Host.parts();
        game(2, true, 0x5432,
            "B.......",
            ".w......",
            "........",
            "...b....",
            "....W...",
            "........",
            "......b.",
            ".......w");
        byte[] saved = Host.state();
        String position = Host.draw(Host.game.board);

        game(0, false, 0x1234, NewGameTest.START);
        read(saved);
        assertEquals(2, Host.game.difficulty);
        assertEquals(true, Host.game.invertScore);
        assertEquals(position, Host.draw(Host.game.board));
        // The second packed move, 0x5432 + 1, survives the round trip.
        assertEquals(0x5433, Host.game.history.packMove(1));
        assertArrayEquals(saved, Host.state());

        // With byte 3 set to 9, readState must leave the game exactly as it was written before.
        saved[3] = 9;
        game(0, false, 0x1234, NewGameTest.START);
        byte[] before = Host.state();
        read(saved);
        assertArrayEquals(before, Host.state());
    }
}
