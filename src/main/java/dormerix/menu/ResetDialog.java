/*
 * Asks whether to reset the game. Confirming calls Career.reset, AchievementStore.resetUnlocked
 * and SystemConfig.resetSettings in that order, and both confirm and cancel then open a new
 * SystemConfig screen. The dialog is not modal, sits at the top edge, is Layout.menuHeight tall
 * and spans the screen width minus Layout.margin on each side.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.game.AchievementStore;
import dormerix.game.Career;
import dormerix.system.Layout;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;
import dormerix.ui.Label;
import dormerix.ui.ScreenManager;

public final class ResetDialog extends DialogBox {
    public ResetDialog() {
        super(Layout.margin, 0, Bounds.screenWidth - 2 * Layout.margin, Layout.menuHeight, false);
        init();
        addItem(new Label(Bounds.strings.get(SystemConfig.locale, "TID_RESET")));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_SURE_RESETGAME"));
        setSoftKeys(UiLayout.softKeyLeft, UiLayout.softKeyRight, 
            UiLayout.softKeyCancel, UiLayout.softKeyCancelPressed);
    }

    @Override
    public final boolean onCancel() {
        ScreenManager.setScreen(new SystemConfig());
        return true;
    }
    
    @Override
    public final boolean onConfirm() {
        Career.reset();
        AchievementStore.resetUnlocked();
        SystemConfig.resetSettings();
        ScreenManager.setScreen(new SystemConfig());
        return true;
    }
}
