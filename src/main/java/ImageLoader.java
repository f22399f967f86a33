/*
 * Keeps three parallel Vectors, linked by index: registered names, resource paths and loaded
 * images. registerImages chooses a folder from the screen size and the flatBoard setting, then
 * registers the four piece images in it plus the square image at the root. loadImage(i) loads "/"
 * + path + ".png" and appends the result. getImage matches a name and returns the image at the
 * same index. Because loading appends, images line up with names only when indexes 0 to count() -
 * 1 are loaded in order. The context field must be set before registerImages.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
     private Vector names = new Vector();
     private Vector paths = new Vector();
     private Vector images = new Vector();
     public GameContext context;

     public final void registerImages() {
          String folder = "fm0";
          // For example, a 128x128 screen picks fm1, or fc2 when flatBoard is on, while a 100x100
          // screen stays on fm0.
          if (this.context.screenWidth >= 104 && this.context.screenHeight >= 104) {
               folder = "fm1";
          }

          if (this.context.screenWidth >= 120 && this.context.screenHeight >= 120 && this.context.flatBoard) {
               folder = "fc2";
          }

          this.registerPath("bm", new StringBuffer().append(folder).append("/bm").toString());
          this.registerPath("wm", new StringBuffer().append(folder).append("/wm").toString());
          this.registerPath("bk", new StringBuffer().append(folder).append("/bk").toString());
          this.registerPath("wk", new StringBuffer().append(folder).append("/wk").toString());
          this.addImage("bgm");
     }

     public final int count() {
          return this.names.size();
     }

     /**
      * The name doubles as the path, so the image is looked up at "/" + name + ".png".
      */
     private void addImage(String name) {
          this.names.addElement(name);
          this.paths.addElement(name);
     }

     private void registerPath(String name, String path) {
          this.names.addElement(name);
          this.paths.addElement(path);
     }

     public final void loadImage(int index) {
          String path = (String)this.paths.elementAt(index);
          Image image = null;

          try {
               image = Image.createImage(new StringBuffer().append("/").append(path).append(".png").toString());
          } catch (IOException e) {
          }

          // A failed load still appends null, which keeps later indexes aligned with their names.
          this.images.addElement(image);
     }

     public final Image getImage(String name) {
          for(int i = 0; i < this.count(); ++i) {
               if (name.equals(this.names.elementAt(i))) {
                    return (Image)this.images.elementAt(i);
               }
          }

          return null;
     }

     public ImageLoader() {
     }
}
