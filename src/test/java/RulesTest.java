/*
 * Opens the rules screen from the main menu and checks it. The text is wrapped in the background,
 * so the test waits for wrappedLines, checks that every line fits and that no text is lost, and
 * then drives scrolling and going back with keys.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class RulesTest {
    @Test
    public void theRulesAreWrappedToTheScreenScrollAndFireGoesBack() throws Exception {
        Host.startToMenu();
        Host.menu(2);
        // A key before the text is wrapped is taken too.
        Host.keys(Host.DOWN);
        Host.waitFor(RulesScreen.class);
        final BaseScreen rules = Host.screen();
        // The check is polled until it passes, with 10 as the wait limit.
        Host.waitUntil(new Host.Check() {
            public boolean ok() throws Exception { return Host.get(rules, "wrappedLines") != null; }
        }, 10);

        String[] lines = (String[]) Host.get(rules, "wrappedLines");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            // Each line must leave a 4-pixel margin within the screen width when drawn in the
            // default font.
            assertTrue(lines[i], Font.getDefaultFont().stringWidth(lines[i]) <= rules.width - 4);
            text.append(lines[i]);
        }
        // The wrapped lines joined end to end must equal the source text with only its '#' marks
        // removed, so wrapping adds nothing and drops nothing else.
        assertEquals(((String) Host.get(rules, "rulesText")).replace("#", ""), text.toString());
        assertTrue(lines.length > 20);

        Host.keys(Host.DOWN, Host.DOWN, Host.DOWN);
        assertEquals(3, Host.get(rules, "scrollLine"));
        Host.keys(Host.UP);
        assertEquals(2, Host.get(rules, "scrollLine"));
        Host.keys(Host.UP, Host.UP, Host.UP);
        assertEquals(0, Host.get(rules, "scrollLine"));
        Host.keys(Host.FIRE);
        Host.waitFor(MainMenu.class);
    }
}
