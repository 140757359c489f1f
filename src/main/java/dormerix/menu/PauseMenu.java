/*
 * Pause menu opened from the race HUD. Building it sets Camera.paused, stops all audio and loads
 * the menu background again after releasing every image. selectItem maps the four entries, in the
 * order they are added, to resume, a restart dialog, the options screen and a quit confirmation.
 * Only resume clears Camera.paused and switches to RaceScreen.hud. onCancel returns false, so
 * cancel does not leave this menu.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.game.RaceScreen;
import dormerix.graphics.ImageLoader;
import dormerix.view.Camera;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;
import dormerix.ui.ScreenManager;

public final class PauseMenu extends MenuScreen {
    
    public PauseMenu() {
        screenId = 1002;
        ImageLoader.releaseAll();
        UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");
        Camera.paused = true;
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_PLAY"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_RESTART"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_OPTIONS"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_EXIT"));
        layoutItems();
        setSoftKeys(UiLayout.softKeyLeft, UiLayout.softKeyRight, null, null);
        Bounds.audio.stopAll();
    }
    
    @Override
    public final void selectItem(int index) {
        switch(index) {
            case 0:
                Camera.paused = false;
                // Bounds.resetGame runs before the HUD becomes the current screen again.
                Bounds.resetGame();
                ScreenManager.setScreen(RaceScreen.hud);
                return;
            case 1:
                ScreenManager.setScreen(new RestartDialog());
                return;
            case 2:
                ScreenManager.setScreen(new SystemConfig());
                return;
            case 3:
                ScreenManager.setScreen(new QuitConfirmMenu());
                break;
            default:
                break;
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
