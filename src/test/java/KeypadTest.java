/*
 * Starts a new game and moves BoardScreen's cursor with each number key, then runs it into every
 * edge and corner, and ends by selecting a white man with 5; press checks the cursor after each
 * key.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class KeypadTest {
    private static BoardScreen board;

    private static void press(int key, int x, int y) throws Exception {
        press(key, 1, x, y);
    }

    private static void press(int key, int times, int x, int y) throws Exception {
        for (int i = 0; i < times; i++) {
            Host.keys(key);
        }
        assertEquals(x + "," + y, board.cursorX + "," + board.cursorY);
    }

    @Test
    public void theKeypadMovesTheBoardCursorWithinTheEdgesAndFiveSelects() throws Exception {
        Host.startToMenu();
        Host.menu(0);
        Host.waitFor(BoardScreen.class);
        board = (BoardScreen) Host.screen();
        assertEquals("4,2", board.cursorX + "," + board.cursorY);
        // Keys 2, 8, 4 and 6 move straight and 1, 9, 3 and 7 move diagonally, so 1 from (4,2)
        // gives (3,3).
        press(Canvas.KEY_NUM2, 4, 3);
        press(Canvas.KEY_NUM8, 4, 2);
        press(Canvas.KEY_NUM4, 3, 2);
        press(Canvas.KEY_NUM6, 4, 2);
        press(Canvas.KEY_NUM1, 3, 3);
        press(Canvas.KEY_NUM9, 4, 2);
        press(Canvas.KEY_NUM3, 5, 3);
        press(Canvas.KEY_NUM7, 4, 2);
        // The key code mapped to the UP game action moves the cursor just as 2 does.
        press(Host.game.screenManager.getKeyCode(Canvas.UP), 4, 3);

        // Nine presses stop at the edge: from (4,3), key 4 reaches x 0 and stays there.
        press(Canvas.KEY_NUM4, 9, 0, 3);
        press(Canvas.KEY_NUM8, 9, 0, 0);
        press(Canvas.KEY_NUM7, 0, 0);
        press(Canvas.KEY_NUM3, 9, 7, 7);
        press(Canvas.KEY_NUM9, 7, 6);
        press(Canvas.KEY_NUM1, 6, 7);

        press(Canvas.KEY_NUM8, 5, 6, 2);
        Host.keys(Canvas.KEY_NUM5);
        assertEquals("6,2", board.selectedX + "," + board.selectedY);
        assertEquals(1, board.path.length);
    }
}
