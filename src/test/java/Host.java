import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;
import org.microemu.app.Headless;

/**
 * Test helper: runs the MIDlet RS in MicroEmulator's Headless host, the way a phone runs it, and
 * presses its keys. Each test class gets a JVM of its own (see pom.xml), so GameContext starts
 * fresh in every class. It also builds boards from diagrams for the tests of single parts.
 */
final class Host {
    static final GameContext game = GameContext.getInstance();

    /** Starts RS and waits until the display shows its controller, on the ad screen. */
    static void start() throws Exception {
        final GameController before = game.screenManager;
        Thread host = new Thread() {
            public void run() {
                Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "RS"});
            }
        };
        host.setDaemon(true);
        host.start();
        waitUntil(new Check() {
            public boolean ok() {
                return game.screenManager != before && screen() != null
                        && game.display.getCurrent() == game.screenManager && display().getCurrentUI() != null;
            }
        }, 20);
    }

    /** Starts RS and waits for its main menu, past the ad and the splash. */
    static void startToMenu() throws Exception {
        start();
        waitFor(MainMenu.class);
    }

    interface Check {
        boolean ok() throws Exception;
    }

    static void waitUntil(Check check, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen is " + screen());
            }
            Thread.sleep(20);
        }
    }

    static void waitFor(final Class screen) throws Exception {
        waitUntil(new Check() { public boolean ok() { return screen.isInstance(screen()); } }, 30);
    }

    static BaseScreen screen() {
        return game.screenManager == null ? null : game.screenManager.currentScreen;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(game.midlet).getDisplayAccess();
    }

    /** Presses and releases each key code, as the phone's keypad does, and waits until handled. */
    static void keys(int... codes) throws Exception {
        press(codes);
        // The MIDlet's event thread runs this after the keys and paints queued before it.
        final CountDownLatch handled = new CountDownLatch(1);
        game.display.callSerially(new Runnable() {
            public void run() {
                handled.countDown();
            }
        });
        if (!handled.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("event thread did not answer");
        }
    }

    /** Presses the keys and does not wait: after an exit, the event thread answers no more. */
    static void press(int... codes) {
        DisplayAccess keypad = display();
        for (int i = 0; i < codes.length; i++) {
            keypad.keyPressed(codes[i]);
            keypad.keyReleased(codes[i]);
        }
    }

    static final int UP = Canvas.KEY_NUM2, DOWN = Canvas.KEY_NUM8, LEFT = Canvas.KEY_NUM4,
            RIGHT = Canvas.KEY_NUM6, FIRE = Canvas.KEY_NUM5;

    /** Picks a main menu entry by its index, from any highlight; callers wait for its screen. */
    static void menu(int item) throws Exception {
        waitFor(MainMenu.class);
        keys(UP, UP, UP, UP, UP);
        for (int i = 0; i < item; i++) {
            keys(DOWN);
        }
        press(FIRE);
    }

    /**
     * Presses the soft key with this label, "Menyu" or "Chiqish", among those the canvas shows.
     * Like the emulator's window, it calls the listener from its own thread.
     */
    static void soft(String label) throws Exception {
        Vector shown = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < shown.size(); i++) {
            Command command = ((CommandUI) shown.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, game.screenManager);
                return;
            }
        }
        throw new AssertionError("no soft key " + label);
    }

    /** Moves the board cursor to (x, y) with the arrow keys and presses fire. */
    static void fireAt(int x, int y) throws Exception {
        BoardScreen board = (BoardScreen) screen();
        while (board.cursorX < x) keys(RIGHT);
        while (board.cursorX > x) keys(LEFT);
        while (board.cursorY < y) keys(UP);
        while (board.cursorY > y) keys(DOWN);
        keys(FIRE);
    }

    /** Saves the position drawn in rows and continues it from the main menu ("davom ettirish"). */
    static void play(String... rows) throws Exception {
        waitFor(MainMenu.class);
        game.board.copyFrom(board(rows));
        game.history.clear();
        game.saveGame();
        menu(1);
        waitFor(BoardScreen.class);
    }

    /** The bytes of the one saved record in 3DR.RuSas. */
    static byte[] saved() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("3DR.RuSas", false);
        byte[] data = rs.getRecord(rs.enumerateRecords(null, null, false).nextRecordId());
        rs.closeRecordStore();
        return data;
    }

    /** What GameStateIO writes for the game as it stands. */
    static byte[] state() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        game.savedGame.writeState(new DataOutputStream(out));
        return out.toByteArray();
    }

    static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * A board from a diagram, top row (y 7) first: w and W white man and king (side 2, the side
     * that moves, at the bottom), b and B black ones, anything else empty.
     */
    static Board board(String... rows) {
        Board b = new Board();
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                char c = rows[7 - y].charAt(x);
                BoardCell cell = b.cells[x][y];
                cell.side = "wW".indexOf(c) >= 0 ? 2 : "bB".indexOf(c) >= 0 ? 1 : 0;
                cell.kind = "wb".indexOf(c) >= 0 ? 1 : "WB".indexOf(c) >= 0 ? 2 : 0;
            }
        }
        return b;
    }

    /** The board drawn back as a diagram, in the form board() reads. */
    static String draw(Board b) {
        StringBuffer s = new StringBuffer();
        for (int y = 7; y >= 0; y--) {
            for (int x = 0; x < 8; x++) {
                BoardCell c = b.cells[x][y];
                s.append(c.kind == 0 ? '.' : (c.side == 2 ? "wW" : "bB").charAt(c.kind - 1));
            }
            s.append('\n');
        }
        return s.toString();
    }

    /** The game's parts for the tests that need no host: what GameContext.initialize makes. */
    static void parts() {
        game.board = new Board();
        game.moveGenerator = new DraughtsRules();
        game.moveList = new DraughtsRules();
        game.evaluator = new Evaluator();
        game.terminalChecker = new TerminalChecker();
        game.history = new MoveList();
        game.savedGame = new GameStateIO();
    }

    /** Each legal move as its squares, "x,y x,y ...", for the side that moves (white). */
    static List<String> moves(Board b) {
        DraughtsRules rules = new DraughtsRules();
        rules.generateMoves(b);
        return paths(rules.moves);
    }

    static List<String> paths(Path[] moves) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < moves.length; i++) {
            list.add(path(moves[i]));
        }
        Collections.sort(list);
        return list;
    }

    static String path(Path p) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < p.length; i++) {
            s.append(i > 0 ? " " : "").append(p.steps[i] & 7).append(',').append(p.steps[i] >> 4);
        }
        return s.toString();
    }
}
