/*
 * Paints the common backdrop and optional header for screens built on ScreenManager. First it
 * covers the screen with the menu background sprite, or fills it with colour 0 when useBackground
 * is off or no background is loaded. Then, if showHeader is set, it draws a header strip holding
 * the coin icon, the career total score over a fixed 72, and the money followed by a dollar sign.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.game.Career;
import dormerix.graphics.Painter;
import dormerix.system.UiLayout;
import dormerix.ui.ScreenManager;

public class BaseScreen extends ScreenManager {
    protected boolean useBackground = true;
    protected boolean showHeader = true;

    public final void paint() {
        if(useBackground && UiLayout.menuBackground != null) {
            Painter.drawSprite(UiLayout.menuBackground, 0, 0, 20);
        } else {
            Painter.setColor(0);
            Painter.fillRect(0, 0, Bounds.screenWidth, Bounds.screenHeight);
        }
        
        if(showHeader) {
            // Example: with a 12 pixel font the strip is 15 pixels tall, and both texts and the
            // icon are placed at y 7.
            int headerHeight = Bounds.font.getHeight() + 3;
            Painter.setColor(0x666666);
            Painter.fillRect(0, 0, Bounds.screenWidth, headerHeight);
            
            StringBuffer coinText = new StringBuffer();
            coinText.append(Career.money).append(' ').append('$');
            Canvas.drawText(Bounds.font.format(coinText.toString()), Bounds.screenWidth - 2, headerHeight / 2, 10, 0);
            Painter.drawSprite(UiLayout.coinIcon, 0, headerHeight / 2, 6);
            
            StringBuffer progressText = new StringBuffer();
            progressText.append(Career.totalScore()).append('/').append(72);
            Canvas.drawText(Bounds.font.format(progressText.toString()), 
                UiLayout.coinIcon.getWidth() + 2, headerHeight / 2, 6, 0);
        }
    }

    public void paintOverlay() {}

    public void render() {}
}
