/*
 * Asks whether to abandon the current race. Cancelling goes back to a new PauseMenu. Confirming
 * clears the active screen, sets Bounds.gameState to 3, and then calls newGame and startLevel in
 * that order, so the level starts only after newGame has run.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.ui.ScreenManager;
import dormerix.ui.Label;
import dormerix.system.Layout;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class QuitConfirmMenu extends DialogBox {
	public QuitConfirmMenu() {
		super(Layout.margin, 0, Bounds.screenWidth - 2 * Layout.margin, Layout.menuHeight, false);
		init();
		addItem(new Label(Bounds.strings.get(SystemConfig.locale, "ABORT_GAME_HEADER")));
		addText(Bounds.strings.get(SystemConfig.locale, "TID_SURE_QUIT"));
		setSoftKeys(UiLayout.frameTop, UiLayout.frameBottom, UiLayout.leftSoftKey, UiLayout.rightSoftKey);
	}

	public final boolean onCancel() {
		ScreenManager.setScreen(new PauseMenu());
		return true;
	}

	public final boolean onConfirm() {
		ScreenManager.setScreen((ScreenManager) null);
		Bounds.gameState = 3;
		Bounds.newGame();
		Bounds.startLevel();
		return true;
	}
}
