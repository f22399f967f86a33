/*
 * Menyu is ignored on the ad screen and, from the board, rules and menu screens reached by items
 * 0, 2 and 3, brings back the main menu at once, as checked with no wait.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenyuTest {
    @Test
    public void menyuReturnsToTheMainMenuFromScreensPastTheSplash() throws Exception {
        Host.start();
        Host.soft("Menyu");
        assertTrue(Host.screen() instanceof AdScreen);
        int[] items = {0, 2, 3};
        Class[] screens = {BoardScreen.class, RulesScreen.class, MenuScreen.class};
        for (int i = 0; i < items.length; i++) {
            Host.menu(items[i]);
            Host.waitFor(screens[i]);
            Host.soft("Menyu");
            assertTrue(Host.screen() instanceof MainMenu);
        }
    }
}
