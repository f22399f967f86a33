/*
 * Plays positions to their end and reads GameOverScreen's message, for white taking the last black
 * piece, for white left with no piece, and for the first case again with invertScore set, which
 * must show the other side's message.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameEndTest {
    private static String result() throws Exception {
        Host.waitFor(GameOverScreen.class);
        return ((GameOverScreen) Host.screen()).message;
    }

    @Test
    public void theSideLeftWithoutAMoveLosesAndTheGiveawayOptionSwapsTheMessage() throws Exception {
        Host.startToMenu();
        String[] whiteTakesTheLast = {
            "........",
            "........",
            "........",
            "........",
            "...b....",
            "..w.....",
            "........",
            "........"};
        Host.play(whiteTakesTheLast);
        Host.fireAt(2, 2);
        Host.fireAt(4, 4);
        assertEquals("OQLAR YUTDI", result());
        // The game-over screen returns to the main menu by itself, with no key pressed.
        Host.waitFor(MainMenu.class);

        // White's one man must step to (1,1), where black takes it.
        Host.play(
            "........",
            "........",
            "........",
            "........",
            "........",
            "..b.....",
            "........",
            "w.......");
        Host.fireAt(0, 0);
        Host.fireAt(1, 1);
        assertEquals("QORALAR YUTDI", result());

        // Menyu leaves the game-over screen straight away, and the option is set before the next
        // position is played.
        Host.soft("Menyu");
        Host.game.invertScore = true;
        Host.play(whiteTakesTheLast);
        Host.fireAt(2, 2);
        Host.fireAt(4, 4);
        assertEquals("QORALAR YUTDI", result());
    }
}
