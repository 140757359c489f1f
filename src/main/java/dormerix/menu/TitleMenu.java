/*
 * Title menu with play, options and exit entries plus a main menu label, drawn with the logo over
 * the menu background. Entries are added in the order of playIndex, optionsIndex and exitIndex.
 * Confirm passes selectedIndex to selectItem, which opens GameModeMenu, SystemConfig or
 * ExitConfirmMenu. Cancel returns false and does nothing here. The constructor releases all images
 * before it loads the background.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.graphics.ImageLoader;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;
import dormerix.ui.Label;
import dormerix.ui.ScreenManager;

public final class TitleMenu extends MenuScreen {
    private int playIndex = 0;
    private int optionsIndex = 1;
    private int exitIndex = 2;
    
    public TitleMenu() {
        ImageLoader.releaseAll();
        useBackground = true;
        showLogo = true;
        UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");
        
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_PLAY"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_OPTIONS"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_EXIT"));
        layoutItems();
        setSoftKeys(UiLayout.softKeyLeft, UiLayout.softKeyRight, null, null);
        addItem(new Label(Bounds.strings.get(SystemConfig.locale, "ID_MAIN_MENU")));
    }
    
    @Override
    public final void paint() {
        super.paint();
    }

    @Override
    public final void selectItem(int index) {
        if(index == playIndex) {
            ScreenManager.setScreen(new GameModeMenu());
        } else if(index == optionsIndex) {
            ScreenManager.setScreen(new SystemConfig());
        } else if(index == exitIndex) {
            ScreenManager.setScreen(new ExitConfirmMenu());
        }
    }
    
    @Override
    public final boolean onConfirm() {
        selectItem(selectedIndex);
        return true;
    }
    
    @Override
    public final boolean onCancel() {
        return false;
    }
}
