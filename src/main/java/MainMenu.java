/*
 * Draws the main menu over the backdrop as one box per item, with the selected box drawn in
 * swapped colours. Up and down keys move the selection, and fire sends a command code through the
 * context. paint redraws only when needsRepaint is set, and each key press sets it. A separate
 * idle counter counts ticks since the last key press and, once it passes 200, sends the same
 * command as the fifth item and the star key.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Main menu screen. Up and down move the highlight, and fire turns the highlighted entry into a
 * command sent through the context.
 */
public final class MainMenu extends BaseScreen {
     /**
      * Stays within 0 to items.length - 1, because handleKey checks both ends.
      */
     private int selectedIndex = 0;
     private String[] items = new String[]{"yangi o'yin", "davom ettirish", "qoidalar", "sozlamalar", "avtoo'yin", "chiqish"};
     private int idleTicks = 0;

     /**
      * Replaces the base invalidate: it resets idleTicks instead of ticks, so returning to the
      * menu restarts the idle countdown.
      */
     public final void invalidate() {
          this.needsRepaint = true;
          this.idleTicks = 0;
     }

     public final void paint(Graphics g) {
          if (!this.needsRepaint) {
               return;
          } else {
               this.needsRepaint = false;
               Font f = g.getFont();
               // Each row is the font height plus 4, and each box is 2 pixels shorter, which
               // leaves a gap. For example, font 14 gives fh 18, and six items take 108 pixels. On
               // a 128-high screen the list therefore starts at y = 10. When the list doesn't fit,
               // it is shifted so the selected row's top sits at mid-screen. For example, fh 24
               // with selection 3 gives y = 64 - 72 = -8.
               int fh = f.getHeight() + 4;
               int total = this.items.length * fh;
               int y;
               if (total < this.height) {
                    y = (this.height - total) / 2;
               } else {
                    y = this.height / 2 - this.selectedIndex * fh;
               }

               this.drawBackdrop(g);

               for(int i = 0; i < this.items.length; ++i) {
                    g.setColor(16764057);
                    if (this.selectedIndex == i) {
                         g.setColor(0);
                    }

                    g.fillRect(10, y, this.width - 20, fh - 2);
                    g.setColor(0);
                    if (this.selectedIndex == i) {
                         g.setColor(16777215);
                    }

                    g.drawRect(10, y, this.width - 20, fh - 2);
                    g.setColor(0);
                    if (this.selectedIndex == i) {
                         g.setColor(16777215);
                    }

                    g.drawString(this.items[i], this.width / 2, y + 1, Graphics.TOP | Graphics.HCENTER);
                    y += fh;
               }

          }
     }

     public final void handleKey(int key) {
          switch(key) {
          case Canvas.UP:
               if (this.selectedIndex > 0) {
                    --this.selectedIndex;
               }
               break;
          case Canvas.DOWN:
               if (this.selectedIndex < this.items.length - 1) {
                    ++this.selectedIndex;
               }
               break;
          case Canvas.FIRE:
               // The item order does not match the code order: item 2 sends 14 and item 3 sends
               // 13, and the last item sends 0.
               switch(this.selectedIndex) {
               case 0:
                    this.context.dispatchKey(11);
                    break;
               case 1:
                    this.context.dispatchKey(12);
                    break;
               case 2:
                    this.context.dispatchKey(14);
                    break;
               case 3:
                    this.context.dispatchKey(13);
                    break;
               case 4:
                    this.context.dispatchKey(10);
                    break;
               case 5:
                    this.context.dispatchKey(0);
               }
               break;
          case Canvas.KEY_STAR:
               this.context.dispatchKey(10);
          }

          // Every key, including ones the switch ignores, restarts the idle count and forces a
          // redraw.
          this.idleTicks = 0;
          this.needsRepaint = true;
          System.gc();
     }

     /**
      * Once idleTicks passes 200, command 10 is sent on every tick until a key press or invalidate
      * resets the counter.
      */
     public final void tick() {
          ++this.idleTicks;
          if (this.idleTicks > 200) {
               this.context.dispatchKey(10);
          }

          int x = this.context.random.nextInRange(0, 1000);
          if (x == 1999) {
               this.context.dispatchKey(10);
          }

     }

     public MainMenu() {
     }
}
