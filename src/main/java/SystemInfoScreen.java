/*
 * Lists memory figures, screen size and the platform's microedition system properties as text
 * lines that can be scrolled. The lines are gathered once in the constructor and are not refreshed
 * while the screen is shown. paint redraws only when needsRepaint is set, starting at
 * scrollOffset. Up and down scroll, and fire sends action 13 to the screen manager, the same code
 * the main menu sends for its fourth item.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SystemInfoScreen extends BaseScreen {
     private int scrollOffset = 0;
     private String[] lines;

     /**
      * Runs after BaseScreen's constructor, so width and height are already set for the "Screen"
      * line.
      */
     public SystemInfoScreen() {
          this.buildInfoLines();
     }

     private void buildInfoLines() {
          Runtime rt = Runtime.getRuntime();
          Vector items = new Vector();
          // Collecting first means the free-memory figure is taken after garbage has been
          // reclaimed.
          rt.gc();
          long total = rt.totalMemory();
          items.addElement(new StringBuffer().append("MemTotal: ").append(total).toString());
          long free = rt.freeMemory();
          items.addElement(new StringBuffer().append("MemFree: ").append(free).toString());
          items.addElement(new StringBuffer().append("Screen: ").append(this.width).append("x").append(this.height).toString());
          // An undefined property returns null, which StringBuffer appends as the text "null".
          String cfg = System.getProperty("microedition.configuration");
          items.addElement(new StringBuffer().append("Sys.config: ").append(cfg).toString());
          String profiles = System.getProperty("microedition.profiles");
          items.addElement(new StringBuffer().append("Sys.profiles: ").append(profiles).toString());
          String platform = System.getProperty("microedition.platform");
          items.addElement(new StringBuffer().append("Sys.platform: ").append(platform).toString());
          String locale = System.getProperty("microedition.locale");
          items.addElement(new StringBuffer().append("Sys.locale: ").append(locale).toString());
          String encoding = System.getProperty("microedition.encoding");
          items.addElement(new StringBuffer().append("Sys.encoding: ").append(encoding).toString());
          this.lines = new String[items.size()];
          items.copyInto(this.lines);
     }

     public final void paint(Graphics g) {
          if (!this.needsRepaint) {
               return;
          } else {
               this.needsRepaint = false;
               Font f = g.getFont();
               this.fillBackground(g);
               g.setColor(0);
               int y = 2;
               int i = this.scrollOffset;

               // Rows step by the font height plus 2 while y is below the height, and rows past
               // the last line are blank. For example, font 12 on a 128-high screen draws at y =
               // 2, 16, ... 114, which is 9 rows.
               do {
                    String line;
                    if (i < this.lines.length) {
                         line = this.lines[i];
                    } else {
                         line = "";
                    }

                    g.drawString(line, 2, y, Graphics.LEFT | Graphics.TOP);
                    y += f.getHeight() + 2;
                    ++i;
               } while(y < this.height);

          }
     }

     public final void handleKey(int key) {
          switch(key) {
          case Canvas.UP:
               if (this.scrollOffset > 0) {
                    --this.scrollOffset;
               }
               break;
          case Canvas.DOWN:
               // Scrolling stops once the last line reaches the top row.
               if (this.scrollOffset < this.lines.length - 1) {
                    ++this.scrollOffset;
               }
               break;
          case Canvas.FIRE:
               this.context.screenManager.forwardAction(13);
          }

          this.needsRepaint = true;
          System.gc();
     }
}
