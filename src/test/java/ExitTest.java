import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    /** A new game, not yet saved, then the main menu. */
    private static void newGameThenMenu() throws Exception {
        Host.startToMenu();
        Host.menu(0);
        Host.waitFor(BoardScreen.class);
        Host.soft("Menyu");
        Host.waitFor(MainMenu.class);
        assertNotNull(MIDletBridge.getMIDletContext(Host.game.midlet));
    }

    private static void savedAndEnded() throws Exception {
        assertEquals(Host.draw(Host.board(NewGameTest.START)), Host.draw(Host.game.board));
        assertArrayEquals(Host.state(), Host.saved());
        assertNull(MIDletBridge.getMIDletContext(Host.game.midlet));
    }

    @Test
    public void chiqishAndTheChiqishSoftKeySaveAndEndTheMidlet() throws Exception {
        // On the ad screen there is no game yet to save.
        Host.start();
        Host.soft("Chiqish");
        assertNull(MIDletBridge.getMIDletContext(Host.game.midlet));

        newGameThenMenu();
        Host.menu(5);
        Host.waitUntil(new Host.Check() {
            public boolean ok() { return MIDletBridge.getMIDletContext(Host.game.midlet) == null; }
        }, 10);
        savedAndEnded();

        // The host starts RS again, with an empty record store.
        newGameThenMenu();
        Host.soft("Chiqish");
        savedAndEnded();
    }
}
