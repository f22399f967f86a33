/*
 * Starts a bare GameCanvas beside the running MIDlet and paints it into an off-screen image of its
 * own size, which must not throw.
 */
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameCanvasTest {
    @Test
    public void aCanvasWithNoScreenPaintsWithoutFailing() throws Exception {
        Host.start();
        // Its initialize hook sets no screen.
        GameCanvas canvas = new GameCanvas();
        canvas.start(Host.game.midlet);
        canvas.paint(Image.createImage(canvas.width, canvas.height).getGraphics());
    }
}
