/*
 * Lets the player browse six tracks in a wrap-around carousel, showing each one's name, image and
 * star progress from Career.groupScore. It starts on RaceScreen.mapIndex and adds arrow buttons
 * for commands 100 and 101 at the vertical middle. After each step, refresh rebuilds the four
 * cached values that render draws. onBack commits the track and opens TrackSelectMenu, while
 * onConfirm returns to MainMenu without storing it; no track is refused.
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

public final class TrackSelectScreen extends BaseScreen {
    private int trackIndex;
    private String trackNumberText;
    private String trackNameText;
    /**
     * Text ids of the six track names, indexed by trackIndex.
     */
    private String[] trackNameKeys;
    /**
     * Cached progress text, rebuilt by refresh after each step.
     */
    private String statText;
    private Image2 trackImage;

    public final void clear() {}

    public TrackSelectScreen() {
        trackIndex = 0;
        trackNameKeys = (new String[] {
            "TID_SCENARIO_1", "TID_SCENARIO_2", "TID_SCENARIO_3", "TID_SCENARIO_4", "TID_SCENARIO_5", "TID_SCENARIO_6"
        });
        UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");
        // Starts on the current track held in RaceScreen.mapIndex, overriding the 0 set above.
        trackIndex = RaceScreen.mapIndex;
        setSoftKeys(UiLayout.okIcon, UiLayout.okIconPressed, UiLayout.backIcon, UiLayout.backIconPressed);
        trackImage = ImageLoader.load((new StringBuffer("/menu_track_")).append(trackIndex + 1).append(".png").toString());
        int buttonY;
        // The arrows share the y that render uses for the track image, half the screen height.
        int buttonTopY = (buttonY = Bounds.screenHeight / 2) - UiLayout.arrowRight.getHeight() / 2;
        int leftX = 1 * Bounds.screenWidth / 10;
        int rightX = Bounds.screenWidth - 1 * Bounds.screenWidth / 10 - UiLayout.arrowRight.getWidth();
        Button rightButton;
        (rightButton = new Button(rightX + 0, buttonTopY + 0, UiLayout.arrowRight, UiLayout.arrowRightPressed, 101)).setListener(this);
        rightButton.setDirection(1.0F);
        addItem(rightButton);
        Button leftButton;
        (leftButton = new Button(leftX + 0, buttonTopY + 0, UiLayout.arrowLeft, UiLayout.arrowLeftPressed, 100)).setListener(this);
        leftButton.setDirection(-1.0F);
        addItem(leftButton);
        refresh();
    }


    public final void scroll(int delta) {
        this.scrollOffset += delta;
    }

    public final void render() {
        int trackY = Bounds.screenHeight / 2;
        Canvas.drawText(trackNumberText, Bounds.screenWidth / 2, 2 * Bounds.font.getHeight(), 3, 0);
        Canvas.drawText(trackNameText, Bounds.screenWidth / 2, 3 * Bounds.font.getHeight(), 1, 0);
        Painter.drawSprite(trackImage, Bounds.screenWidth / 2, trackY, 3);
        // The star icon and the progress text share one y: half the image height plus three font
        // heights below the image's y.
        Painter.drawSprite(UiLayout.starIcon, Bounds.screenWidth / 2, trackY + trackImage.getHeight() / 2 + 3 * Bounds.font.getHeight(), 33);
        Canvas.drawText(statText, Bounds.screenWidth / 2, trackY + trackImage.getHeight() / 2 + 3 * Bounds.font.getHeight(), 17, 0);
    }

    public final boolean onConfirm() {
        // Leaves for MainMenu without writing trackIndex, so RaceScreen.mapIndex keeps its earlier
        // value.
        ScreenManager.setScreen(new MainMenu());
        return true;
    }

    /**
     * OK stores the shown track in RaceScreen.mapIndex before moving on.
     */
    public final boolean onBack() {
        RaceScreen.mapIndex = trackIndex;
        ScreenManager.setScreen(new TrackSelectMenu());
        return true;
    }

    public final boolean pressLeftButton() {
        MenuItem item;
        // Looks up the left arrow by its command 100 and marks it selected; returns false when it
        // is absent. pressRightButton does the same for 101.
        if((item = findItem(100)) != null) {
            item.setSelected(true);
            return true;
        } else {
            return false;
        }
    }

    public final boolean pressRightButton() {
        MenuItem item;
        if((item = findItem(101)) != null) {
            item.setSelected(true);
            return true;
        } else {
            return false;
        }
    }

    public final boolean handleKey(int command, boolean repeat) {
        // Base handling takes the command first. Stepping happens only on non-repeat events, so a
        // held arrow moves one track, and clearKeys runs on any non-repeat command that reaches
        // here.
        if(super.handleKey(command, repeat))
            return true;
        if(!repeat) {
            clearKeys();
            if(command == 100) {
                prevTrack();
                return true;
            }
            if(command == 101) {
                nextTrack();
                return true;
            }
        }
        return false;
    }

    public final boolean nextTrack() {
        trackIndex++;
        // Wraps 6 back to 0, and prevTrack wraps -1 to 5, matching the six entries in
        // trackNameKeys.
        if(trackIndex >= 6)
            trackIndex = 0;
        refresh();
        return true;
    }

    public final boolean prevTrack() {
        trackIndex--;
        if(trackIndex < 0)
            trackIndex = 5;
        refresh();
        return true;
    }

    private void refresh() {
        // The counter is one-based, so trackIndex 0 shows "1 / 6".
        trackNumberText = Bounds.font.format((new StringBuffer()).append(trackIndex + 1).append(" / ").append(6).toString());
        trackNameText = Bounds.strings.get(SystemConfig.locale, trackNameKeys[trackIndex]);
        trackImage = ImageLoader.load((new StringBuffer("/menu_track_")).append(trackIndex + 1).append(".png").toString());
        // Progress shows the group score over a fixed 12, so a group score of 7 gives "7 / 12".
        statText = Bounds.font.format((new StringBuffer()).append(Career.groupScore(trackIndex)).append(" / ").append(12).toString());
    }

    public final boolean onFire() {
        return onBack();
    }
}
