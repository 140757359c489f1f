/*
 * Shows eight pages of help text, one at a time, in a TextBox below the header. Previous and next
 * buttons carry the ids 100 and 101. When handleKey sees the release of either id, it moves
 * pageIndex with wrap-around and calls refreshText, which loads that page's localised string into
 * the same box. The left and right buttons only mark the matching button as selected. Cancel goes
 * back to the inherited return screen, and confirm and fire are not handled.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.graphics.Painter;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;
import dormerix.ui.Button;
import dormerix.ui.MenuItem;
import dormerix.ui.ScreenManager;
import dormerix.ui.TextBox;

public final class HelpScreen extends BaseScreen {
    private static final int BUTTON_PREVIOUS_PAGE = 100;
    private static final int BUTTON_NEXT_PAGE = 101;

    /**
     * Localisation keys in page order; the wrap limits in nextPage and previousPage and the
     * counter in render all assume exactly eight entries.
     */
    private String[] helpTexts = {"TID_HELP_TEXT_1_NO_TOUCH","TID_HELP_TEXT_2","TID_HELP_TEXT_3","TID_HELP_TEXT_4","TID_HELP_TEXT_5","TID_HELP_TEXT_6","TID_HELP_TEXT_7","TID_HELP_TEXT_8"};
    private TextBox helpBox;
    private int pageIndex = 0;
    
    public HelpScreen() {
        pageIndex = 0;
        useBackground = false;
        showHeader = true;
        refreshText();
        
        // Buttons are centred at nine tenths and one tenth of the screen width, one sixth of the
        // height down, level with the page counter. Example: on a 240 pixel wide screen with a 20
        // pixel button, the next button's left edge is 216 - 10 = 206.
        int rightX = (Bounds.screenWidth * 9) / 10 - UiLayout.nextPageButton.getWidth() / 2;
        int navY = Bounds.screenHeight / 6 - UiLayout.nextPageButton.getHeight() / 2;
        
        Button nextBtn = new Button(rightX, navY, UiLayout.nextPageButton, UiLayout.nextPageButtonPressed, BUTTON_NEXT_PAGE);
        nextBtn.setListener(this);
        nextBtn.setDirection(1.0f);
        addItem(nextBtn);
        
        int leftX = Bounds.screenWidth / 10 - UiLayout.previousPageButton.getWidth() / 2;
        Button prevBtn = new Button(leftX, navY, UiLayout.previousPageButton, UiLayout.previousPageButtonPressed, BUTTON_PREVIOUS_PAGE);
        prevBtn.setListener(this);
        prevBtn.setDirection(-1.0f);
        addItem(prevBtn);
        
        setSoftKeys(null, null, UiLayout.softKeyCenter, UiLayout.softKeyCenterPressed);
    }

    public final void resetState() {
        scrollOffset = 0;
        scrollTarget = scrollLimit;
    }
    
    private void refreshText() {
        int padding = Bounds.font.getHeight() / 2;
        // The box is built only on the first call, from the constructor, and later calls only
        // replace its text. It spans the full width, is twelve lines plus the padding tall, and
        // its top sits half a line plus the padding above one third of the screen height.
        if (helpBox == null) {
            int boxY = Bounds.screenHeight / 3 - Bounds.font.getHeight() / 2 - padding;
            helpBox = new TextBox(true, 0, boxY, Bounds.screenWidth, Bounds.font.getHeight() * 12 + padding);
        }
        
        String[] textKeys = helpTexts;
        helpBox.setText(Bounds.strings.get(SystemConfig.locale, textKeys[pageIndex]));
    }

    public final void update(int deltaTime) {
        super.update(deltaTime);
    }
    
    public final void render() {
        Painter.drawSprite(UiLayout.menuBackground, Bounds.screenWidth, Bounds.screenHeight, 40);
        
        // Pages are numbered from 1 on screen, so pageIndex 0 reads 1/8.
        Canvas.drawText(Bounds.font.format((pageIndex + 1) + "/8"), 
            Bounds.screenWidth / 2, Bounds.screenHeight / 6, 3, 0);
        
        helpBox.render();
    }

    @Override
    public final boolean onCancel() {
        ScreenManager.setScreen(getReturnScreen());
        return true;
    }
    
    @Override
    public final boolean onConfirm() {
        return false;
    }

    public final boolean nextPage() {
        pageIndex++;
        // Wraps forward: from pageIndex 7 the index becomes 8 and resets to 0.
        if(pageIndex >= 8) {
            pageIndex = 0;
        }
        refreshText();
        return true;
    }

    public final boolean previousPage() {
        pageIndex--;
        // Wraps backward: from pageIndex 0 the index becomes -1 and is set to 7.
        if(pageIndex < 0) {
            pageIndex = 7;
        }
        refreshText();
        return true;
    }
    
    @Override
    public final boolean onFire() {
        return false;
    }

    @Override
    public final boolean pressLeftButton() {
        // Returns false when no item has this id, leaving the key unhandled.
        MenuItem item = findItem(BUTTON_PREVIOUS_PAGE);
        if(item != null) {
            item.setSelected(true);
            return true;
        }
        return false;
    }

    @Override
    public final boolean pressRightButton() {
        MenuItem item = findItem(BUTTON_NEXT_PAGE);
        if(item != null) {
            item.setSelected(true);
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleKey(int key, boolean pressed) {
        // The base handler gets each key first, and page turns happen only when it does not
        // consume the key.
        if(super.handleKey(key, pressed)) {
            return true;
        }
        
        // buttons act on release
        if(!pressed) {
            clearKeys();
            
            if(key == BUTTON_PREVIOUS_PAGE) {
                previousPage();
                return true;
            }
            
            if(key == BUTTON_NEXT_PAGE) {
                nextPage();
                return true;
            }
        }
        
        return false;
    }
}
