import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class AutoplayTest {
    /** True once a piece of the given side has left its starting square. */
    private static boolean moved(int side) {
        Board start = Host.board(NewGameTest.START);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                if (start.cells[x][y].side == side && Host.game.board.cells[x][y].side != side) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Both sides play with no key pressed, then fire, pressed on the board's turn, goes back. */
    private static void autoplay() throws Exception {
        Host.waitFor(BoardScreen.class);
        assertTrue(Host.game.autoplay);
        Host.waitUntil(new Host.Check() { public boolean ok() { return moved(1) && moved(2); } }, 20);
        Host.waitUntil(new Host.Check() {
            public boolean ok() throws Exception {
                if (Host.screen() instanceof BoardScreen) {
                    Host.keys(Host.FIRE);
                }
                return Host.screen() instanceof MainMenu;
            }
        }, 20);
    }

    @Test
    public void avtooyinOrStarPlaysBothSidesUntilFire() throws Exception {
        Host.startToMenu();
        Host.menu(4);
        autoplay();
        Host.keys(Canvas.KEY_STAR);
        autoplay();
    }
}
