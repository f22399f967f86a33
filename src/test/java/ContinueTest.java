/*
 * Saves a game after one exchange of moves, leaves it through the Menyu soft key and continues it
 * from the main menu, checking that position, history, player and saved bytes all come back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ContinueTest {
    @Test
    public void menyuThenDavomEttirishRestoresTheSavedGame() throws Exception {
        Host.startToMenu();
        Host.menu(0);
        Host.waitFor(BoardScreen.class);
        NewGameTest.firstMove();
        String position = Host.draw(Host.game.board);
        byte[] save = Host.saved();

        Host.soft("Menyu");
        Host.waitFor(MainMenu.class);
        // Clearing the history first shows that continuing reloads it rather than keeping what was
        // in memory.
        Host.game.history.clear();
        Host.menu(1);
        Host.waitFor(BoardScreen.class);

        assertNotEquals(Host.draw(Host.board(NewGameTest.START)), position);
        assertEquals(position, Host.draw(Host.game.board));
        assertEquals(2, Host.game.history.moveCount());
        assertEquals(SmartPlayer.class, Host.game.player.getClass());
        assertArrayEquals(save, Host.state());
    }
}
