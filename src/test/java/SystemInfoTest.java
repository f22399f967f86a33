/*
 * Opens the system information screen through the settings menu and checks its eight lines: total
 * and free memory, the canvas size, and five platform properties, each shown with a shortened
 * label. It then checks that FIRE returns to the settings menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SystemInfoTest {
    @Test
    public void sistemaListsMemoryScreenAndPropertiesAndFireGoesBack() throws Exception {
        Host.startToMenu();
        Host.menu(3);
        Host.waitFor(MenuScreen.class);
        // Three DOWN presses move from item 0 to item 3 before it is chosen.
        Host.keys(Host.DOWN, Host.DOWN, Host.DOWN, Host.FIRE);
        Host.waitFor(SystemInfoScreen.class);

        String[] lines = (String[]) Host.get(Host.screen(), "lines");
        assertEquals(8, lines.length);
        // The number after the label must parse as a long and be positive.
        assertTrue(Long.parseLong(lines[0].substring("MemTotal: ".length())) > 0);
        assertTrue(Long.parseLong(lines[1].substring("MemFree: ".length())) > 0);
        GameController canvas = Host.game.screenManager;
        assertEquals("Screen: " + canvas.getWidth() + "x" + canvas.getHeight(), lines[2]);
        String[] keys = {"configuration", "profiles", "platform", "locale", "encoding"};
        for (int i = 0; i < keys.length; i++) {
            // Each label is "Sys." plus the first three letters of its key, for example "Sys.con"
            // for configuration, and the value must equal the "microedition." system property with
            // the same key.
            assertTrue(lines[3 + i], lines[3 + i].startsWith("Sys." + keys[i].substring(0, 3)));
            assertTrue(lines[3 + i], lines[3 + i].endsWith(": " + System.getProperty("microedition." + keys[i])));
        }

        Host.keys(Host.FIRE);
        Host.waitFor(MenuScreen.class);
    }
}
