/*
 * Shows the car in Career.currentSlot with three upgrade rows, each holding a bar, a fill
 * proportional to a bonus ratio, a label, a cost or max text, and a button with id 110, 111 or
 * 112. Upgrades run from onConfirm on the selected row or from handleKey on a button id, and both
 * paths test the can-upgrade check and then call refresh. refresh recomputes button visibility,
 * button state and the value strings, which drawRow only reads. While Bounds.locked is set,
 * highlighting and confirm are off and the frame soft keys become null.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.ui.MenuItem;
import dormerix.ui.ScreenManager;
import dormerix.game.Career;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class UpgradeMenu extends BaseScreen {

	public final void init() {
	}

	/**
	 * Buttons are right-aligned inside a margin of one fifteenth of the width, so btnX works out
	 * to width − margin − button width; a 240-wide screen with 40-pixel buttons gives 184. btnY
	 * matches the y render passes to drawRow, plus half a row minus half a button, so each button
	 * is centred on its row.
	 */
	public UpgradeMenu() {
		UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");

		selected = 0;
		values = new String[3];

		carIndex = Career.currentSlot;
		setSoftKeys(UiLayout.frameTop, UiLayout.frameBottom, UiLayout.rightKeyImage, UiLayout.leftKeyImage);
		carImage = ImageLoader.load("/menu_car_" + (carIndex + 1) + ".png");
		buttonImages = new Image2[3];
		buttonImages[0] = ImageLoader.load("/sb_upgrade.png");
		buttonImages[1] = ImageLoader.load("/sb_upgrade_s.png");
		buttonImages[2] = ImageLoader.load("/sb_upgrade_n.png");
		int xPadding = Bounds.screenWidth / 15;
		int btnX = xPadding + ((Bounds.screenWidth - 2 * xPadding) - buttonImages[0].getWidth());
		int perRowH = rowHeight();
		int btnY = Bounds.screenHeight - UiLayout.rightKeyImage.getHeight()- Bounds.font.getHeight() - 4 * perRowH + perRowH / 2
				- buttonImages[0].getHeight() / 2;
		MenuItem btn1 = new MenuItem(btnX, btnY, buttonImages[0], buttonImages[1], buttonImages[2], 110);
		btn1.setListener(this);
		addItem(btn1);
		btnY += perRowH;
		MenuItem btn2 = new MenuItem(btnX, btnY, buttonImages[0], buttonImages[1], buttonImages[2], 111);
		btn2.setListener(this);
		addItem(btn2);
		btnY += perRowH;
		MenuItem btn3 = new MenuItem(btnX, btnY, buttonImages[0], buttonImages[1], buttonImages[2], 112);
		btn3.setListener(this);
		addItem(btn3);
		// refresh needs all three buttons to have been added, because it looks each one up by id
		// with findItem.
		refresh();
	}

	public final void scroll(int dir) {
		scrollOffset += dir;
	}
	/**
	 * barW is the width left of the button, and the fill is ratio × barW truncated; for example,
	 * 0.5 × 168 gives 84. Bars are a full font height tall on screens taller than 240 and half a
	 * font height otherwise. The highlight and the selected flag of an enabled button follow
	 * selected only while the screen is not locked.
	 */
	private void drawRow(int idx, int y) {
		int xPadding = Bounds.screenWidth / 15;
		int barW = Bounds.screenWidth - 2 * xPadding - buttonImages[0].getWidth();
		if (!Bounds.locked) {
			if (selected == idx) {
				Painter.setColor(3041114);
				if (findItem(idx + 110).isEnabled())
					findItem(idx + 110).setSelected(true);
			} else {
				Painter.setColor(1454379);
				if (findItem(idx + 110).isEnabled())
					findItem(idx + 110).setSelected(false);
			}
		} else
			Painter.setColor(1454379);
		if (Bounds.screenHeight > 240)
			Painter.fillRect(xPadding, y + rowHeight() / 2
					- Bounds.font.getHeight() / 2, barW, Bounds.font
					.getHeight());
		else
			Painter.fillRect(xPadding, y + rowHeight() / 2
					- Bounds.font.getHeight() / 4, barW, Bounds.font
					.getHeight() / 2);
		float ratio = 0.0F;
		if (idx == 0)
			ratio = Career.getSlot(carIndex).getAttackBonus();
		else if (idx == 1)
			ratio = Career.getSlot(carIndex).getDefenseBonus();
		else if (idx == 2)
			ratio = Career.getSlot(carIndex).getHealthBonus();
		int filledW = (int) (ratio * barW);
		Painter.setColor(0xFF119D70);
		int textY;
		if (Bounds.screenHeight > 240) {
			textY = y + rowHeight() / 2 - Bounds.font.getHeight() / 2;
			Painter.fillRect(xPadding, textY, filledW, Bounds.font
					.getHeight());
		} else {
			textY = y + rowHeight() / 2 - Bounds.font.getHeight() / 4;
			Painter.fillRect(xPadding, textY, filledW, Bounds.font
					.getHeight() / 2);
		}
		Canvas.drawText(Bounds.strings.get(SystemConfig.locale, labelIds[idx]), xPadding, textY,
				0x24, 0);
		Canvas.drawText(values[idx], xPadding + barW, textY, 0x28, 0);
	}

	/**
	 * Gives the row pitch: 2.5 font heights on screens taller than 240 and 1.5 otherwise. A
	 * 16-pixel font gives 40 or 24.
	 */
	private static int rowHeight() {
		if (Bounds.screenHeight > 240)
			return 5 * Bounds.font.getHeight() / 2;
		return 3 * Bounds.font.getHeight() / 2;
	}
	/**
	 * When Career.canAfford is false for this car, the rows are replaced by an unlock message and
	 * the slot's tier, drawn beside a bullet.
	 */
	public final void render() {
		int y = 3 * Bounds.screenHeight / 10;
		Painter.drawSprite(carImage, Bounds.screenWidth / 2, y, 3);
		if (Career.canAfford(carIndex)) {
			y = Bounds.screenHeight - UiLayout.rightKeyImage.getHeight()
					- Bounds.font.getHeight() - 4 * rowHeight();
			drawRow(0, y);
			y += rowHeight();
			drawRow(1, y);
			y += rowHeight();
			drawRow(2, y);
		} else {
			y = Bounds.screenHeight - UiLayout.rightKeyImage.getHeight()
					- Bounds.font.getHeight() - 3 * rowHeight();
			String s1 = Bounds.strings.get(SystemConfig.locale, "TID_UNLOCKS_AT");
			String s2 = Bounds.font.format(""
					+ Career.getSlot(carIndex).tier);
			Canvas.drawText(s1, Bounds.screenWidth / 2, y, 3, 0);
			y += 2 * Bounds.font.getHeight();
			Canvas.drawText(s2, Bounds.screenWidth / 2 + Bounds.screenWidth / 20, y, 6, 0);
			Painter.drawSprite(UiLayout.bullet, Bounds.screenWidth / 2 - Bounds.screenWidth / 20, y, 10);
		}
	}

	public final boolean onCancel() {
		ScreenManager.setScreen(new MainMenu());
		return true;
	}

	/**
	 * Returns false while locked. Otherwise the selected row is upgraded only if its check passes,
	 * and refresh runs either way.
	 */
	public final boolean onConfirm() {
		if (Bounds.locked)
			return false;
		if (selected == 0) {
			playClick();
			if (Career.getCurrentSlot().canUpgradeAttack())
				Career.getCurrentSlot().upgradeAttack();
			refresh();
		} else if (selected == 1) {
			playClick();
			if (Career.getCurrentSlot().canUpgradeDefense())
				Career.getCurrentSlot().upgradeDefense();
			refresh();
		} else if (selected == 2) {
			playClick();
			if (Career.getCurrentSlot().canUpgradeHealth())
				Career.getCurrentSlot().upgradeHealth();
			refresh();
		}
		return true;
	}

	/**
	 * Wraps 0 to 2, and selectNext wraps 2 to 0 with a modulo. This keeps selected in the range 0
	 * to 2 that drawRow and onConfirm rely on.
	 */
	public final boolean selectPrevious() {
		if (--selected < 0)
			selected += 3;
		refresh();
		return true;
	}

	public final boolean selectNext() {
		selected++;
		selected %= 3;
		refresh();
		return true;
	}
	/**
	 * Button ids upgrade attack, defense and health directly, whatever row is selected. Repeats
	 * are ignored.
	 */
	public final boolean handleKey(int currentKey, boolean repeated) {
		if (super.handleKey(currentKey, repeated))
			return true;
		if (!repeated) {
			playClick();
			if (currentKey == 110) {
				if (Career.getCurrentSlot().canUpgradeAttack())
					Career.getCurrentSlot().upgradeAttack();
				refresh();
				return true;
			} else if (currentKey == 111) {
                if (Career.getCurrentSlot().canUpgradeDefense())
					Career.getCurrentSlot().upgradeDefense();
				refresh();
				return true;
			} else if (currentKey == 112) {
                if (Career.getCurrentSlot().canUpgradeHealth())
					Career.getCurrentSlot().upgradeHealth();
				refresh();
				return true;
			}
		}
		return false;
	}

	/**
	 * Reloads the car image and rebuilds each row. A maxed stat hides its button and shows the
	 * TID_MAX text. Otherwise the button is shown, enabled only when its can-upgrade check passes,
	 * and the row shows its cost.
	 */
	private void refresh() {
		Bounds.font.format((carIndex + 1) + " / 6");
		carImage = ImageLoader.load("/menu_car_" + (carIndex + 1) + ".png");
		if (Career.getCurrentSlot().isAttackMaxed()) {
			findItem(110).setVisible(false);
			values[0] = Bounds.strings.get(SystemConfig.locale, "TID_MAX");
		} else {
			findItem(110).setVisible(true);
			findItem(110).setEnabled(Career.getCurrentSlot().canUpgradeAttack());
			values[0] = Bounds.font.format(""
					+ Career.getCurrentSlot().attackUpgradeCost());
		}
		if (Career.getCurrentSlot().isDefenseMaxed()) {
			findItem(111).setVisible(false);
			values[1] = Bounds.strings.get(SystemConfig.locale, "TID_MAX");
		} else {
			findItem(111).setVisible(true);
			findItem(111).setEnabled(Career.getCurrentSlot().canUpgradeDefense());
			values[1] = Bounds.font.format(""
					+ Career.getCurrentSlot().defenseUpgradeCost());
		}
		if (Career.getCurrentSlot().isHealthMaxed()) {
			findItem(112).setVisible(false);
			values[2] = Bounds.strings.get(SystemConfig.locale, "TID_MAX");
		} else {
			findItem(112).setVisible(true);
			findItem(112).setEnabled(Career.getCurrentSlot().canUpgradeHealth());
			values[2] = Bounds.font.format(""
					+ Career.getCurrentSlot().healthUpgradeCost());
		}
		if (!Bounds.locked)
			setSoftKeys(UiLayout.frameTop, UiLayout.frameBottom, UiLayout.rightKeyImage, UiLayout.leftKeyImage);
		else
			setSoftKeys(null, null, UiLayout.rightKeyImage, UiLayout.leftKeyImage);
	}

	public final boolean onFire() {
		return onConfirm();
	}

	private int selected = 0;
	private Image2 carImage;
	private int carIndex = 0;
	private Image2 buttonImages[];
	private String values[];
	private String labelIds[] = new String[] { "TID_POWER", "TID_HANDLING", "TID_STYLE" };
}
