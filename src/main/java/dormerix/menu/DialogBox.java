/*
 * Dialog base whose final paint covers the screen with the menu background sprite, or fills it
 * with colour 0 when that sprite is not loaded. Its final paintOverlay draws nothing, so
 * subclasses only add items and key handling.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.UiLayout;
import dormerix.ui.Dialog;

public class DialogBox extends Dialog {
   protected boolean dismissed = false;
   private boolean useBackground = true;
   private Image2 boxImage;

   public DialogBox(int x, int y, int boxWidth, int boxHeight, boolean modal) {
      super(x, y, boxWidth, boxHeight, modal);
      this.boxImage = ImageLoader.load("/bg_box_1.png");
   }

   public final void paint() {
      if(this.useBackground && UiLayout.menuBackground != null) {
         Painter.drawSprite(UiLayout.menuBackground, 0, 0, 20);
      } else {
         Painter.setColor(0);
         Painter.fillRect(0, 0, Bounds.screenWidth, Bounds.screenHeight);
      }
   }

   public final void paintOverlay() {
   }
}
