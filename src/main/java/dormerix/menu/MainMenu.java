/*
 * Main menu with three entries, play, car selection and upgrades, each opening its own screen. The
 * constructor first releases all loaded images and only then loads the menu background, so images
 * from earlier screens are dropped before this one is built. The item ids are stored in fields
 * that match the order in which the entries are added, and selectItem compares the current index
 * against them.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.ui.ScreenManager;
import dormerix.ui.Label;
import dormerix.graphics.ImageLoader;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class MainMenu extends MenuScreen {

    public MainMenu() {
        ImageLoader.releaseAll();
        useBackground = true;
        showLogo = false;
        UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");
        playItem = 0;
        carItem = 1;
        upgradeItem = 2;
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_PLAY"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_SELECT_CAR"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_UPGRADE"));
        layoutItems();
        setSoftKeys(UiLayout.frameTop, UiLayout.frameBottom, UiLayout.rightKeyImage, UiLayout.leftKeyImage);
        addItem(new Label(Bounds.strings.get(SystemConfig.locale, "ID_MAIN_MENU")));
    }
    public final void paint() {
        super.paint();
    }
    public final void selectItem(int itemId) {
        if (itemId == playItem) {
            ScreenManager.setScreen(new TrackSelectScreen());
        } else if (itemId == carItem) {
            ScreenManager.setScreen(new CarSelectScreen());
        } else if (itemId == upgradeItem) {
            ScreenManager.setScreen(new UpgradeMenu());
        }
    }

    /**
     * Dispatches the highlighted entry through selectItem. An index that matches none of the three
     * stored ids opens nothing, yet the method still returns true.
     */
    public final boolean onConfirm() {
		selectItem(selectedIndex);
		return true;
	}
    public final boolean onCancel() {
		ScreenManager.setScreen(new GameModeMenu());
		return true;
	}

	private int playItem;
	private int carItem;
	private int upgradeItem;
}
