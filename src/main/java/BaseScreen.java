/*
 * Base class for the game's screens. The constructor takes the screen size and Display from the
 * shared GameContext. Subclasses override handleKey, paint and tick, and they use needsRepaint to
 * skip redraws that aren't needed: invalidate sets the flag, and paint clears it. The default
 * paint fills the whole screen with one colour and centres a placeholder caption. fillBackground
 * and drawBackdrop give subclasses a common background, with the context's backdrop image centred
 * on it when one is set.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class BaseScreen {
     public int width;
     public int height;
     public int ticks = 0;
     public GameContext context;
     public boolean needsRepaint;
     public Display display;

     /**
      * The size is copied once here, so changing the context's screen dimensions later does not
      * resize a screen that already exists. A screen built before the dimensions are set keeps the
      * context's 128x128 defaults.
      */
     public BaseScreen() {
          this.context = GameContext.getInstance();
          this.needsRepaint = true;
          this.width = this.context.screenWidth;
          this.height = this.context.screenHeight;
          this.display = this.context.display;
     }

     /**
      * Also zeroes ticks, so any timing a subclass derives from the tick count starts again after
      * the screen is shown again.
      */
     public void invalidate() {
          this.needsRepaint = true;
          this.ticks = 0;
     }

     public void handleKey(int key) {
     }

     public void paint(Graphics g) {
          g.setColor(65280);
          g.fillRect(0, 0, this.width, this.height);
          g.setColor(0);
          g.drawString("Gfx Mode", this.width / 2, this.height / 2, Graphics.TOP | Graphics.HCENTER);
     }

     public void tick() {
          ++this.ticks;
     }

     public final void fillBackground(Graphics g) {
          g.setColor(16764057);
          g.fillRect(0, 0, this.width, this.height);
     }

     /**
      * The backdrop is centred by halving the leftover space. For example, a 128-wide screen with
      * a 100-wide image gives x = 14. An image larger than the screen gets a negative offset, so
      * its edges fall outside the drawn area.
      */
     public final void drawBackdrop(Graphics g) {
          this.fillBackground(g);
          if (this.context.backdrop != null) {
               int x = (this.width - this.context.backdrop.getWidth()) / 2;
               int y = (this.height - this.context.backdrop.getHeight()) / 2;
               g.drawImage(this.context.backdrop, x, y, Graphics.LEFT | Graphics.TOP);
          }

     }

     /**
      * Draws text in col with a one-pixel black outline: eight offset black copies first, then the
      * coloured text on top, centred horizontally on x with the top at y.
      */
     public static void drawOutlinedText(Graphics g, String t, int x, int y, int col) {
          g.setColor(0);
          g.drawString(t, x - 1, y, Graphics.TOP | Graphics.HCENTER);
          g.drawString(t, x + 1, y, Graphics.TOP | Graphics.HCENTER);
          g.drawString(t, x, y - 1, Graphics.TOP | Graphics.HCENTER);
          g.drawString(t, x, y + 1, Graphics.TOP | Graphics.HCENTER);
          g.drawString(t, x - 1, y - 1, Graphics.TOP | Graphics.HCENTER);
          g.drawString(t, x + 1, y - 1, Graphics.TOP | Graphics.HCENTER);
          g.drawString(t, x - 1, y + 1, Graphics.TOP | Graphics.HCENTER);
          g.drawString(t, x + 1, y + 1, Graphics.TOP | Graphics.HCENTER);
          g.setColor(col);
          g.drawString(t, x, y, Graphics.TOP | Graphics.HCENTER);
     }
}
