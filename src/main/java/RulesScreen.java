/*
 * Shows the rules text as scrolling lines. In the text, '#' forces a line break and "##" leaves a
 * blank line between paragraphs. Wrapping needs the Graphics font, so paint works in stages: the
 * first call shows a wait message, the next wraps the text once and draws it, and later calls
 * redraw only when needsRepaint is set. Up and down move the first visible line, and fire sends
 * action 3 to the screen manager.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class RulesScreen extends BaseScreen {
     /**
      * 0 means the wait message has not yet been drawn, 1 means wrapping is pending, and 2 means
      * wrappedLines is ready.
      */
     private int stage = 0;
     private int scrollLine = 0;
     private String rulesText = "Shashka UZ.##O'yinda ikkita qatnashchi  maydonning ikki tomonidan boshlaydi.##Oq donali o'yinchi o'yinni birinchi bo'lib boshlaydi.##O'yinchi o'z yurishini faqat raqibining yurishidan so'ng amalga oshiradi.##O'yinchilarning vazifasi raqibining hamma donalarini olib qo'yish.##Raqibining hamma donalarini  olib qo'ygan o'yinchi g'olib hisoblanadi.##Ikkala o'yinchi ham raqibi donalarini olib qo'yolmasa durrang bo'ladi va o'yinni boshqattan boshlash mumkin.##Boshqa o'yinlarni games.example dan topishingiz mumkin.";
     private String[] wrappedLines;

     /**
      * Breaks the text greedily by characters, not words. breakAt grows while the first breakAt +
      * 1 characters fit in width - 4 and the current character isn't '#'. The line is that prefix,
      * and one '#' after it is dropped. For example, "A##B" yields "A", then "", then "B".
      */
     private void wrapText(Graphics g) {
          Vector result = new Vector();
          Font f = g.getFont();
          String text = this.rulesText;

          while(text.length() > 0) {
               int breakAt;
               for(breakAt = 0; breakAt < text.length() && f.stringWidth(text.substring(0, breakAt + 1)) <= this.width - 4 && text.charAt(breakAt) != '#'; ++breakAt) {
               }

               String line = text.substring(0, breakAt);
               text = text.substring(breakAt);
               if (text.length() > 0 && text.charAt(0) == '#') {
                    text = text.substring(1);
               }

               result.addElement(line);
          }

          this.wrappedLines = new String[result.size()];
          result.copyInto(this.wrappedLines);
     }

     public final void paint(Graphics g) {
          if (this.stage == 0) {
               this.fillBackground(g);
               g.setColor(0);
               g.drawString("kuting...", this.width / 2, 20, Graphics.TOP | Graphics.HCENTER);
               // needsRepaint stays set, so the next paint wraps the text and draws it at once.
               this.stage = 1;
          } else {
               if (this.stage == 1) {
                    this.wrapText(g);
                    this.stage = 2;
               }

               if (!this.needsRepaint) {
                    return;
               }

               this.needsRepaint = false;
               Font f = g.getFont();
               this.fillBackground(g);
               g.setColor(0);
               int y = 2;
               int i = this.scrollLine;

               // Rows step by the font height plus 2 until the screen is full. Indexes past the
               // last line draw empty strings, so the bottom rows go blank when the text is
               // scrolled near its end.
               do {
                    String line;
                    if (i < this.wrappedLines.length) {
                         line = this.wrappedLines[i];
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
               if (this.scrollLine > 0) {
                    --this.scrollLine;
               }
               break;
          case Canvas.DOWN:
               // Stops when the last line reaches the top; nothing scrolls before the text is wrapped.
               if (this.wrappedLines != null && this.scrollLine < this.wrappedLines.length - 1) {
                    ++this.scrollLine;
               }
               break;
          case Canvas.FIRE:
               this.context.screenManager.forwardAction(3);
          }

          this.needsRepaint = true;
          System.gc();
     }

     public RulesScreen() {
     }
}
