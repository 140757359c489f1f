/*
 * Maps a sprite's world box to the screen through the Camera offset and scale, returns early once
 * any edge proves it lies fully off screen, and draws visible single-frame sprites centred on the
 * box.
 */
package dormerix.game;

import dormerix.view.Camera;
import dormerix.core.Bounds;
import dormerix.graphics.Painter;

public class ObjectDrawer {

   public int selectedIndex = -1;
   public static int spriteCount;

   ObjectDrawer() {}

   public static void drawIfVisible(Sprite s) {
      float sc = 1f * Camera.scale;
      // Screen position is offset + (world - camera) * scale; e.g. x 100, cameraX 80, scale 2,
      // offsetX 10 give 50.
      float tx = s.x - Camera.cameraX;
      float ty = s.y - Camera.cameraY;
      float tx1 = sc * tx;
      float tx2 = Camera.offsetX + tx1;
      if(tx2 > Bounds.screenWidth) return;
      else {
        float tx3 = Camera.offsetX + sc * (tx + s.width);
        if(tx3 < 0) return;
        else {
           float ty2 = Camera.offsetY + sc * ty;
           if(ty2 > Bounds.screenHeight) return;
           else {
              float ty3 = Camera.offsetY + sc * (ty + s.height);
              if(ty3 < 0) return ;
              else {
                 // Ok, it's visible
                 if(s.frameCount <= 1) {
                    Painter.drawSpriteCentered(s.images[0], 
                       (int) (Camera.offsetX + (tx + s.width/2) * sc),
                       (int) (Camera.offsetY + (ty + s.height/2) * sc));
                 }
              }
           }
        }
      }
   } 
}
