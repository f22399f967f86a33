/*
 * Drives the settings menu and checks both the labels it shows and what is written to the saved
 * settings. Cycling the player item changes the label, the saved difficulty number and the player
 * class used by the next new game. The giveaway item switches between ha and yo'q.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;

public class SettingsTest {
    /** The saved difficulty and giveaway option, as GameStateIO writes them after the version. */
    private static String saved() throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(Host.saved()));
        // The leading version int is read and discarded.
        in.readInt();
        return in.readInt() + " " + (in.readInt() > 0);
    }

    private static void label(final int item, final String text) throws Exception {
        final String[] items = (String[]) Host.get(Host.screen(), "items");
        // The label may update after the key is handled, so this polls the item text with a limit
        // of 5.
        Host.waitUntil(new Host.Check() { public boolean ok() { return items[item].equals(text); } }, 5);
    }

    @Test
    public void thePlayerCyclesAndPicksTheNextGamesPlayerAndTheGiveawayFlips() throws Exception {
        Host.startToMenu();
        Host.menu(3);
        Host.waitFor(MenuScreen.class);
        label(1, "o'yinchi: kuchli");
        Host.keys(Host.DOWN);
        String[] labels = {"o'rtacha", "oddiy", "kuchli"};
        Class[] players = {MinimaxSearch.class, MoveChooser.class, SmartPlayer.class};
        for (int i = 0; i < 3; i++) {
            Host.keys(Host.FIRE);
            label(1, "o'yinchi: " + labels[i]);
            // The saved number follows (i + 2) % 3, giving 2, 0, 1, so o'rtacha is saved as 2,
            // oddiy as 0 and kuchli as 1.
            assertEquals((i + 2) % 3 + " false", saved());
            Host.soft("Menyu");
            Host.menu(0);
            Host.waitFor(BoardScreen.class);
            // A game started from menu item 0 must use the player class just picked, for example
            // MinimaxSearch after o'rtacha.
            assertEquals(players[i], Host.game.player.getClass());
            Host.soft("Menyu");
            Host.menu(3);
            Host.waitFor(MenuScreen.class);
        }

        Host.keys(Host.DOWN, Host.FIRE);
        label(2, "yutqazishga: ha");
        // The loop ends on kuchli, so the difficulty stays 1 while the flag becomes true.
        assertEquals("1 true", saved());
        Host.keys(Host.FIRE);
        label(2, "yutqazishga: yo'q");
        assertEquals("1 false", saved());
    }
}
