/*
 * Follows startup from the first screen. The ad screen picks an image sized to the display, then
 * the splash screen loads every image. When the main menu appears, the test checks the loaded
 * images, the splash's final progress, and that the splash logo is reused as the game backdrop.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {
    @Test
    public void theAdThenTheSplashLoadingEveryImageThenTheMainMenu() throws Exception {
        Host.start();
        assertTrue(Host.screen() instanceof AdScreen);
        // A 176x176 colour screen gets the largest colour ad that fits.
        assertEquals(132, ((Image) Host.get(Host.screen(), "adImage")).getWidth());
        Host.waitFor(SplashScreen.class);
        BaseScreen splash = Host.screen();
        Host.waitFor(MainMenu.class);

        ImageLoader images = Host.game.images;
        // There are exactly five images, the men, the kings and the background, each looked up by
        // name below.
        assertEquals(5, images.count());
        String[] names = {"bm", "wm", "bk", "wk", "bgm"};
        for (int i = 0; i < names.length; i++) {
            assertNotNull(names[i], images.getImage(names[i]));
        }
        // Progress reaches 100 before the menu is shown.
        assertEquals(100, Host.get(splash, "progress"));
        assertNotNull(Host.game.backdrop);
        // The backdrop is the same object the splash loaded as its logo, not a second copy.
        assertSame(Host.get(splash, "logo"), Host.game.backdrop);
    }
}
