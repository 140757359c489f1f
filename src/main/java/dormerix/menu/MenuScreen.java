/*
 * Menu base that paints the same backdrop and coin and score header as BaseScreen; the header
 * colour 6710886 equals BaseScreen's 0x666666. When showLogo is set and the logo image is loaded,
 * it also draws the logo centred at the top. On key release, codes of 1000 or more become an item
 * index passed to selectItem, which subclasses override to switch screens. All other keys go to
 * the inherited Menu handling.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.game.Career;
import dormerix.graphics.Painter;
import dormerix.system.UiLayout;
import dormerix.ui.Menu;

public class MenuScreen extends Menu {
    protected boolean showLogo = false;
    protected boolean useBackground = true;
    protected boolean showHeader = true;

    public void paint() {
        if (this.useBackground && UiLayout.menuBackground != null) {
            Painter.drawSprite(UiLayout.menuBackground, 0, 0, 20);
        } else {
            Painter.setColor(0);
            Painter.fillRect(0, 0, Bounds.screenWidth, Bounds.screenHeight);
        }

        if (this.showHeader) {
            int headerHeight = Bounds.font.getHeight() + 3;
            Painter.setColor(6710886);
            Painter.fillRect(0, 0, Bounds.screenWidth, headerHeight);
            StringBuffer coinText = new StringBuffer();
            coinText.append(Career.money);
            coinText.append(' ');
            coinText.append('$');
            Canvas.drawText(Bounds.font.format(coinText.toString()), Bounds.screenWidth - 2, headerHeight / 2, 10, 0);
            Painter.drawSprite(UiLayout.coinIcon, 0, headerHeight / 2, 6);
            StringBuffer progressText = new StringBuffer();
            progressText.append(Career.totalScore());
            progressText.append('/');
            progressText.append(72);
            Canvas.drawText(Bounds.font.format(progressText.toString()), UiLayout.coinIcon.getWidth() + 2, headerHeight / 2, 6, 0);
        }

        if (this.showLogo && UiLayout.logo != null) {
            Painter.drawSprite(UiLayout.logo, Bounds.screenWidth / 2, 0, 17);
        }
    }

    public boolean handleKey(int key, boolean pressed) {
        if (pressed) {
            // Presses always go to the base Menu, so item code 1000 selects the first item only on
            // release, never on press.
            return super.handleKey(key, pressed);
        } else if (key >= 1000) {
            // item ids start at 1000
            this.selectItem(key - 1000);
            return true;
        } else {
            return super.handleKey(key, pressed);
        }
    }

    public final void paintOverlay() {
    }

    public void selectItem(int index) {
    }
}
