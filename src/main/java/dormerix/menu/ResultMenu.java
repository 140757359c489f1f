/*
 * Shows a two-column table for the race stored in RaceScreen.lap: value texts on the left,
 * dollar-prefixed cash texts on the right, and bullet sprites between them. All eight strings come
 * from Career tier tables indexed by RaceScreen.lap and are formatted once in the constructor, so
 * render only places precomputed text. Confirm, and fire through onConfirm, move on to a
 * LoadingScreen, while cancel returns to TrackSelectMenu.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.ui.ScreenManager;
import dormerix.game.Career;
import dormerix.game.RaceScreen;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class ResultMenu extends BaseScreen {

	public final void init() {
	}

	/**
	 * RaceScreen.lap must be a valid index into every Career tier table read here.
	 * TrackSelectMenu.onConfirm sets it to mapIndex << 2 | trackIndex before opening this screen;
	 * for example, map 1 with track 2 gives 6.
	 */
	public ResultMenu() {
        ImageLoader.releaseAll();
		UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");
		showHeader = true;
		scoreTitle = Bounds.strings.get(SystemConfig.locale, "TID_SCORE");
		rewardTitle = Bounds.strings.get(SystemConfig.locale, "TID_REWARD");
		scoreValue = Bounds.font.format(""
				+ Career.tierCostTable[RaceScreen.lap]);
		scoreCash = Bounds.font.format("$ "
				+ Career.tierSpeedTable[RaceScreen.lap]);
		timeValue = Bounds.font.format(""
				+ Career.tierPriceTable[RaceScreen.lap]);
		timeCash = Bounds.font.format("$ "
				+ Career.tierRangeTable[RaceScreen.lap]);
		distanceValue = Bounds.font.format(""
				+ Career.tierRepairTable[RaceScreen.lap]);
		distanceCash = Bounds.font.format("$ "
				+ Career.tierPowerTable[RaceScreen.lap]);
		speedValue = Bounds.font.format("<"
				+ Career.tierRepairTable[RaceScreen.lap]);
		speedCash = Bounds.font.format("$ "
				+ Career.tierBonusTable[RaceScreen.lap]);
		setSoftKeys(UiLayout.frameTop, UiLayout.frameBottom, UiLayout.rightKeyImage, UiLayout.leftKeyImage);
	}

	public final void scroll(int dir) {
		scrollOffset += dir;
	}

	/**
	 * Lays the rows out from the screen centre. x2 and x3 sit three bullet widths left and right
	 * of centre, and the first row starts four font heights above mid-screen. For example, a
	 * 240-wide screen with 8-pixel bullets gives x1 = 120, x2 = 96 and x3 = 144.
	 */
	public final void render() {
		int x1 = Bounds.screenWidth / 2;
		int x2 = x1 - 3 * UiLayout.bullet.getWidth();
		int x3 = x1 + 3 * UiLayout.bullet.getWidth();
		int y = Bounds.screenHeight / 2 - 4 * Bounds.font.getHeight();
		Canvas.drawText(scoreTitle, x2 + x2 / 9 - 0x1e, y, 0x11, 0);
		Canvas.drawText(rewardTitle, x3 - x3 / 9 + 0x28, y, 0x11, 0);
		y += 2 * Bounds.font.getHeight();
		Canvas.drawText(scoreValue, x2, y, 0x18, 0);
		Canvas.drawText(scoreCash, x3, y, 0x14, 0);
		// The bullets on the first row sit at the centre and one and a half bullet widths to
		// either side. The next row has two bullets and the third row has one.
		Painter.drawSprite(UiLayout.bullet, x1, y + Bounds.font.getHeight() / 2
				, 3);
		Painter.drawSprite(UiLayout.bullet, x1 - 3 * UiLayout.bullet.getWidth()
				/ 2, y + Bounds.font.getHeight() / 2, 3);
		Painter.drawSprite(UiLayout.bullet, x1 + 3 * UiLayout.bullet.getWidth()
				/ 2, y + Bounds.font.getHeight() / 2, 3);
		y += Bounds.font.getHeight();
		Canvas.drawText(timeValue, x2, y, 0x18, 0);
		Canvas.drawText(timeCash, x3, y, 0x14, 0);
		Painter.drawSprite(UiLayout.bullet, x1 - UiLayout.bullet.getWidth(),
				y + Bounds.font.getHeight() / 2, 3);
		Painter.drawSprite(UiLayout.bullet, x1 + UiLayout.bullet.getWidth(),
				y + Bounds.font.getHeight() / 2, 3);
		y += Bounds.font.getHeight();
		Canvas.drawText(distanceValue, x2, y, 0x18, 0);
		Canvas.drawText(distanceCash, x3, y, 0x14, 0);
		Painter.drawSprite(UiLayout.bullet, x1, y + Bounds.font.getHeight() / 2, 3);
		y += Bounds.font.getHeight();
		Canvas.drawText(speedValue, x2, y, 0x18, 0);
		Canvas.drawText(speedCash, x3, y, 0x14, 0);
	}

	public final boolean onCancel() {
		ScreenManager.setScreen(new TrackSelectMenu());
		return true;
	}

	public final boolean onConfirm() {
		ScreenManager.setScreen(new LoadingScreen());
		return true;
	}

	public final boolean onFire() {
		return onConfirm();
	}

	private String scoreTitle;
	private String rewardTitle;
	private String scoreValue;
	private String scoreCash;
	private String timeValue;
	private String timeCash;
	private String distanceValue;
	private String distanceCash;
	private String speedValue;
	private String speedCash;
}
