package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.ui.ScreenManager;
import dormerix.ui.TextLabel;
import dormerix.graphics.ImageLoader;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class MainMenu extends MenuScreen {

    public MainMenu() {
        ImageLoader.clearCache();
        useBackground = true;
        showLogo = false;
        UiLayout.background = ImageLoader.load("/menu_bg.png");
        // Entry ids follow the order of the addEntry calls below; reordering entries requires
        // updating these indexes.
        playItem = 0;
        carItem = 1;
        upgradeItem = 2;
        addEntry(Bounds.strings.get(SystemConfig.locale, "TID_PLAY"));
        addEntry(Bounds.strings.get(SystemConfig.locale, "TID_SELECT_CAR"));
        addEntry(Bounds.strings.get(SystemConfig.locale, "TID_UPGRADE"));
        // Items are refreshed before the soft keys and header are set.
        refreshItems();
        setImages(UiLayout.frameTop, UiLayout.frameBottom, UiLayout.rightKeyImage, UiLayout.leftKeyImage);
        addHeader(new TextLabel(Bounds.strings.get(SystemConfig.locale, "ID_MAIN_MENU")));
    }
    public final void paint() {
        super.paint();
    }
    public final void selectItem(int itemId) {
        if (itemId == playItem) {
            ScreenManager.show(new TrackSelectScreen());
        } else if (itemId == carItem) {
            ScreenManager.show(new CarSelectScreen());
        } else if (itemId == upgradeItem) {
            ScreenManager.show(new UpgradeMenu());
        }
    }

    /**
     * Confirm opens the highlighted entry; an index matching no id does nothing.
     */
    public final boolean onConfirm() {
		selectItem(selectedIndex);
		return true;
	}
    public final boolean onCancel() {
		ScreenManager.show(new GameModeMenu());
		return true;
	}

	private int playItem;
	private int carItem;
	private int upgradeItem;
}
