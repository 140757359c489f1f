/*
 * Lets the player page through the four tracks of the current map and start one that is unlocked.
 * Each track's slot id is RaceScreen.mapIndex << 2 | trackIndex, and Career.getSlotScore for that
 * id decides its state: a negative score marks it locked, otherwise the score is the star count.
 * Arrow buttons and keys call nextTrack or prevTrack, which wrap the index and call refreshTrack
 * to rebuild the cached page text, name, image state, stars and soft keys that render draws.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.ui.Button;
import dormerix.ui.MenuItem;
import dormerix.ui.ScreenManager;
import dormerix.game.Career;
import dormerix.game.RaceScreen;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class TrackSelectMenu extends BaseScreen {

	public final void init() {
	}

	/**
	 * The arrows sit a tenth of the screen width in from each edge and are centred vertically.
	 * Their ids, 101 and 100, are the values that handleKey and the press methods test, so all of
	 * them must change together.
	 */
	public TrackSelectMenu() {
		UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");
		setSoftKeys(UiLayout.frameTop, UiLayout.frameBottom, UiLayout.rightKeyImage, UiLayout.leftKeyImage);
		trackImages = new Image2[2];
		trackImages[0] = ImageLoader.load("/menu_track_available.png");
		trackImages[1] = ImageLoader.load("/menu_track_unavailable.png");
		starImages = new Image2[2];
		starImages[0] = ImageLoader.load("/menu_star_empty.png");
		starImages[1] = ImageLoader.load("/menu_star_full.png");
		int y = Bounds.screenHeight / 2 - UiLayout.arrowRight.getHeight() / 2;
		int rightX = Bounds.screenWidth - 1 * Bounds.screenWidth / 10 - UiLayout.arrowRight.getWidth();
		int leftX = 1 * Bounds.screenWidth / 10;
		Button nextBtn = new Button(rightX, y, UiLayout.arrowRight, UiLayout.arrowRightPressed, 101);
		nextBtn.setListener(this);
		nextBtn.setDirection(1.0F);
		addItem(nextBtn);
		Button prevBtn = new Button(leftX, y, UiLayout.arrowLeft, UiLayout.arrowLeftPressed, 100);
		prevBtn.setListener(this);
		prevBtn.setDirection(-1.0F);
		addItem(prevBtn);
		// Fills the fields render reads before the first frame. Because trackIndex is static, the
		// screen reopens on the track viewed last.
		refreshTrack();
	}

	public final void scroll(int dir) {
		scrollOffset += dir;
	}

	public final void render() {
		int centerY = Bounds.screenHeight / 2;
		Canvas.drawText(pageText, Bounds.screenWidth / 2, 2 * Bounds.font.getHeight(), 3, 0);
		Canvas.drawText(trackName, Bounds.screenWidth / 2, 3 * Bounds.font.getHeight(), 1, 0);
		Painter.drawSprite(trackImages[trackState], Bounds.screenWidth / 2, centerY, 3);
		// A stars value of -1 marks a locked track, and no stars are drawn for it. Otherwise three
		// stars sit gap apart around the centre, with the first stars filled and the rest empty;
		// for example, 2 gives full, full, empty. gap is 10/6 of a star width, so 12 pixels gives
		// 20.
		if (stars >= 0) {
			int gap = 10 * starImages[0].getWidth() / 6;
			int starY = centerY + trackImages[trackState].getHeight() / 2 + 2
					* Bounds.font.getHeight();
			if (stars > 0) {
				Painter.drawSprite(starImages[1], Bounds.screenWidth / 2 - gap, starY, 3);
				if (stars >= 2) {
					Painter.drawSprite(starImages[1], Bounds.screenWidth / 2, starY, 3);
					if (stars >= 3)
						Painter.drawSprite(starImages[1], Bounds.screenWidth / 2 + gap, starY, 3);
					else
						Painter.drawSprite(starImages[0], Bounds.screenWidth / 2 + gap, starY, 3);
				} else {
					Painter.drawSprite(starImages[0], Bounds.screenWidth / 2, starY, 3);
					Painter.drawSprite(starImages[0], Bounds.screenWidth / 2 + gap, starY, 3);
				}
			} else {
				Painter.drawSprite(starImages[0], Bounds.screenWidth / 2 - gap, starY, 3);
				Painter.drawSprite(starImages[0], Bounds.screenWidth / 2, starY, 3);
				Painter.drawSprite(starImages[0], Bounds.screenWidth / 2 + gap, starY, 3);
			}
		}
	}

	public final boolean onCancel() {
		ScreenManager.setScreen(new TrackSelectScreen());
		return true;
	}

	/**
	 * Only a track whose score is not negative is accepted: its slot id goes to RaceScreen.lap,
	 * its index to RaceScreen.mode, and ResultMenu opens. A locked track returns false and the
	 * screen stays.
	 */
	public final boolean onConfirm() {
		// four tracks per mode
		if (Career.getSlotScore(RaceScreen.mapIndex << 2 | trackIndex) >= 0) {
			RaceScreen.lap = RaceScreen.mapIndex << 2 | trackIndex;
			RaceScreen.mode = trackIndex;
			ScreenManager.setScreen(new ResultMenu());
			return true;
		}
		return false;
	}

	public final boolean pressLeftButton() {
		MenuItem btn;
		if ((btn = findItem(100)) != null) {
			btn.setSelected(true);
			return true;
		}
		return false;
	}

	public final boolean pressRightButton() {
		MenuItem btn;
		if ((btn = findItem(101)) != null) {
			btn.setSelected(true);
			return true;
		}
		return false;
	}

	/**
	 * Keys the superclass handles take priority. Held-key repeats are ignored, so one press moves
	 * exactly one track, and a click plays on each first press even when the id matches no arrow.
	 */
	public final boolean handleKey(int currentKey, boolean repeated) {
		if (super.handleKey(currentKey, repeated))
			return true;
		if (!repeated) {
			playClick();
			if (currentKey == 100) {
				prevTrack();
				return true;
			} else if (currentKey == 101) {
				nextTrack();
				return true;
			}
		}
		return false;
	}

	/**
	 * Wraps 3 to 0, and prevTrack wraps 0 to 3. This keeps trackIndex within the four nameIds
	 * entries.
	 */
	public final boolean nextTrack() {
		if (++trackIndex >= 4)
			trackIndex = 0;
		refreshTrack();
		return true;
	}

	public final boolean prevTrack() {
		if (--trackIndex < 0)
			trackIndex = 3;
		refreshTrack();
		return true;
	}

	private void refreshTrack() {
		pageText = Bounds.font.format((trackIndex + 1) + " / 4");
		trackName = Bounds.strings.get(SystemConfig.locale, nameIds[trackIndex]);
		int slotId;
		if (Career.getSlotScore(slotId = RaceScreen.mapIndex << 2 | trackIndex) >= 0) {
			trackState = 0;
			stars = Career.getSlotScore(slotId);
			setSoftKeys(UiLayout.frameTop, UiLayout.frameBottom, UiLayout.rightKeyImage, UiLayout.leftKeyImage);
		} else {
			trackState = 1;
			stars = -1;
			setSoftKeys(null, null, UiLayout.rightKeyImage, UiLayout.leftKeyImage);
		}
	}

	public final boolean onFire() {
        return onConfirm();
    }

	private String pageText;

	private static int trackIndex = 0;
	private int trackState;
	private Image2 trackImages[];
	private String trackName;
	private String nameIds[] = new String[] {  "TID_SCORE_RUN" ,
            "TID_TOP_DRIFT" , "TID_TIMED" , "TID_OBSTACLE_RUN" };
	private int stars;
	private Image2 starImages[];
}
