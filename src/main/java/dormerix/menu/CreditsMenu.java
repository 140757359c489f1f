/*
 * Shows the credits as a dialog: a localized title label above a localized body text, with only
 * the right and left key images as soft keys. Cancel returns to the screen getReturnScreen
 * reports, and confirm is refused by returning false.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.ui.ScreenManager;
import dormerix.ui.Label;
import dormerix.system.Layout;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class CreditsMenu extends DialogBox {

	public CreditsMenu() {
		super(Layout.margin, 0, Bounds.screenWidth - 2 * Layout.margin, Layout.menuHeight, true);
		dismissed = false;
		init();
		addItem(new Label(Bounds.strings.get(SystemConfig.locale, "ID_CREDITS")));
		addText((new StringBuffer()).append('\u00ff').append(Bounds.strings.get(SystemConfig.locale, "TID_CREDITS_TEXT_JAVA")).toString());
		setSoftKeys(null, null, UiLayout.rightKeyImage, UiLayout.leftKeyImage);
	}
	public final boolean onCancel() {
		ScreenManager.setScreen(getReturnScreen());
		return true;
	}
	public final boolean onConfirm() {
		return false;
	}
}
