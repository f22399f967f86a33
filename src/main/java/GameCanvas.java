/*
 * Double-buffered MIDP canvas that drives the current screen. start writes the display, screen
 * size and colour support into the shared GameContext, creates an off-screen image, runs the
 * initialize hook, then starts a thread that requests a repaint every 50 ms. Each paint draws the
 * current screen, or a red placeholder when none is set, into the back buffer and copies it to the
 * display, then ticks the screen, so screen logic advances at the paint rate. Key presses are
 * turned into game actions and forwarded to the current screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameCanvas extends Canvas implements Runnable {

    public int width;
    public int height;
    private Image backBuffer;
    public BaseScreen currentScreen = null;
    /**
     * Shared singleton context; start fills in its display and screen fields, which other screens
     * read.
     */
    public GameContext game = GameContext.getInstance();

    /**
     * Starts the screen manager for the given MIDlet and its paint thread.
     *
     * @param midlet the MIDlet instance
     */
    public final void start(MIDlet midlet) {
        this.game.midlet = midlet;
        this.game.display = Display.getDisplay(this.game.midlet);

        width = getWidth();
        height = getHeight();

        this.game.screenWidth = width;
        this.game.screenHeight = height;
        // flatBoard ends up true on colour displays and false on monochrome ones.
        this.game.flatBoard = this.game.display.isColor();
        this.game.images.context = this.game;

        // Create back buffer for flicker free video
        backBuffer = Image.createImage(width, height);

        // initialize runs before the paint thread starts, so a subclass can set currentScreen
        // before the first repaint.
        initialize();
        Thread game_thread = new Thread(this);
        game_thread.start();
    }

    /**
     * Default initialization hook.
     */
    public void initialize( ) {}

    /**
     * Repaints the canvas periodically.
     */
    public final void run() {

        // The loop never exits, and an InterruptedException is ignored so repainting carries on.
        while(true) {
            repaint();

            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * Painting.
     */
    public final void paint(Graphics g) {

        // Drawing falls back to g directly while no back buffer exists, which is the case before
        // start has run.
        Graphics screenBuffer = g;

        if(backBuffer != null) {
            screenBuffer = backBuffer.getGraphics();
        }

        if(currentScreen != null) {
            currentScreen.paint(screenBuffer);
        } else {
            // Paint game default screen
            screenBuffer.setColor(255, 0, 0);
            screenBuffer.fillRect(0, 0, width, height);
            screenBuffer.setColor(0, 0, 0);
            screenBuffer.drawString("Gfx Manager", width/2, height/2, Graphics.TOP | Graphics.HCENTER);
        }

        // Paint back buffer
        if(backBuffer != null) {
            // The finished frame is copied in one step, so a partly drawn screen is never shown.
            g.drawImage(backBuffer, 0, 0, Graphics.LEFT | Graphics.TOP);
        }

        if(currentScreen != null) {
            // The tick happens once per paint, after drawing.
            currentScreen.tick();
        }
    }

    /**
     * Forwards a key action to the current screen.
     */
    private void forwardKey(int action)
    {
        if(currentScreen != null) {
            currentScreen.handleKey(action);
        }
    }

    /**
     * Maps key presses to game actions for the current screen.
     */
    public final void keyPressed(int keyCode)
    {
        switch (getGameAction(keyCode)) {
            case UP: {
                forwardKey(UP);
            } break;
            case DOWN: {
                forwardKey(DOWN);
            } break;
            case LEFT: {
                forwardKey(LEFT);
            } break;
            case RIGHT: {
                forwardKey(RIGHT);
            } break;
            case FIRE: {
                forwardKey(FIRE);
            } break;
            default: {
                // Raw key codes are checked only when getGameAction gives none of the five
                // actions. Corner digits send two actions; for example, KEY_NUM7 sends DOWN and
                // then LEFT.
                switch (keyCode) {
                    case KEY_NUM5: {
                        forwardKey(FIRE);
                    } break;
                    case KEY_NUM2: {
                        forwardKey(UP);
                    } break;
                    case KEY_NUM8: {
                        forwardKey(DOWN);
                    } break;
                    case KEY_NUM4: {
                        forwardKey(LEFT);
                    } break;
                    case KEY_NUM6: {
                        forwardKey(RIGHT);
                    } break;
                    case KEY_NUM7: {
                        forwardKey(DOWN);
                        forwardKey(LEFT);
                    } break;
                    case KEY_NUM9: {
                        forwardKey(DOWN);
                        forwardKey(RIGHT);
                    } break;
                    case KEY_NUM1: {
                        forwardKey(UP);
                        forwardKey(LEFT);
                    } break;
                    case KEY_NUM3: {
                        forwardKey(UP);
                        forwardKey(RIGHT);
                    } break;
                    case KEY_STAR: {
                        // The star key is passed as its raw key code rather than a game action, so
                        // a screen must compare against KEY_STAR.
                        forwardKey(KEY_STAR);
                    } break;
                }
            } break;
        }
    }
}
