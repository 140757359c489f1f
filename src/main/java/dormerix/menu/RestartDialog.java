/*
 * Confirms restarting the race from the pause menu. Cancel opens a new PauseMenu. Confirm clears
 * the current screen, sets Bounds.gameState to 3 and opens a LoadingScreen, which reloads the map
 * for RaceScreen.mapIndex and sets gameState to 4 when it finishes. Its layout is the same as
 * ResetDialog.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.system.Layout;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;
import dormerix.ui.Label;
import dormerix.ui.ScreenManager;

public final class RestartDialog extends DialogBox {
    public RestartDialog() {
        super(Layout.margin, 0, Bounds.screenWidth - 2 * Layout.margin, Layout.menuHeight, false);
        init();
        addItem(new Label(Bounds.strings.get(SystemConfig.locale, "ABORT_GAME_HEADER")));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_SURE_RESTART"));
        setSoftKeys(UiLayout.softKeyLeft, UiLayout.softKeyRight, 
            UiLayout.softKeyCancel, UiLayout.softKeyCancelPressed);
    }

    @Override
    public final boolean onCancel() {
        ScreenManager.setScreen(new PauseMenu());
        return true;
    }
    
    @Override
    public final boolean onConfirm() {
        ScreenManager.setScreen((ScreenManager) null);
        Bounds.gameState = 3;
        ScreenManager.setScreen(new LoadingScreen());
        return true;
    }
}
