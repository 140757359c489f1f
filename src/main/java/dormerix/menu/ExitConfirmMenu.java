/*
 * Asks the player to confirm leaving the game in a dialog built from one localized prompt.
 * Confirming calls Bounds.exitGame, and cancelling builds a fresh TitleMenu and shows it. Both
 * handlers return true.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.ui.ScreenManager;
import dormerix.system.Layout;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class ExitConfirmMenu extends DialogBox {
	public ExitConfirmMenu() {
		super(Layout.margin, 0, Bounds.screenWidth - 2 * Layout.margin, Layout.menuHeight, false);
		init();
		Bounds.strings.get(SystemConfig.locale, "TID_SURE_EXIT");
		addText(Bounds.strings.get(SystemConfig.locale, "TID_SURE_EXIT"));
		setSoftKeys(UiLayout.frameTop, UiLayout.frameBottom, UiLayout.leftSoftKey, UiLayout.rightSoftKey);
	}
	public final boolean onCancel() {
		ScreenManager.setScreen(new TitleMenu());
		return true;
	}
	public final boolean onConfirm() {
		Bounds.exitGame();
		return true;
	}
}
