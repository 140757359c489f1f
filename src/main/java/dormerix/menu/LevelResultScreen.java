/*
 * Scores a finished career level, turns the score into zero to three stars plus a cash reward, and
 * records both in Career. The constructor does this once. It picks the score by RaceScreen.mode,
 * compares it with the thresholds for level RaceScreen.lap, raises the level's stored stars,
 * unlocks the following level, adds the reward to Career.money and chooses the soft keys. render
 * draws the cached text and the star row. onConfirm retries a failed level or advances
 * RaceScreen.lap to the next one, and onBack returns to GameModeMenu.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.ui.ScreenManager;
import dormerix.game.RaceScreen;
import dormerix.game.Career;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class LevelResultScreen extends BaseScreen {
    private String title;
    private String scoreText;
    private String rewardText;
    private Image2[] starImages;
    /**
     * Stars earned this run, from 0 to 3. It decides which star sprites are filled and which
     * action onConfirm takes.
     */
    private int starCount;

    public final void clear() {}

    public LevelResultScreen() {
        ImageLoader.releaseAll();
        UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");
        starImages = new Image2[2];
        starImages[0] = ImageLoader.load("/menu_star_empty.png");
        starImages[1] = ImageLoader.load("/menu_star_full.png");
        showHeader = true;
        this.title = Bounds.strings.get(SystemConfig.locale, "TID_SCORE");
        int score;
        // Mode 1 is scored by bestDrift and other modes by pointScore, each truncated to an int.
        if(RaceScreen.mode == 1) {
            score = (int)RaceScreen.raceState.bestDrift;
            this.scoreText = Bounds.font.format((new StringBuffer()).append((int)RaceScreen.raceState.bestDrift).toString());
        } else {
            score = (int)RaceScreen.raceState.pointScore;
            this.scoreText = Bounds.font.format((new StringBuffer()).append((int)RaceScreen.raceState.pointScore).toString());
        }
        // star rating and reward depend on the level's score thresholds
        starCount = 0;
        int reward;
        // Thresholds are tested from three stars down, and the first one met wins. A score that
        // reaches tierPriceTable[lap] but not tierCostTable[lap] gets two stars and
        // tierRangeTable[lap]. A score below all three still pays tierBonusTable[lap].
        if(score >= Career.tierCostTable[RaceScreen.lap]) {
            starCount = 3;
            reward = Career.tierSpeedTable[RaceScreen.lap];
        } else if(score >= Career.tierPriceTable[RaceScreen.lap]) {
            starCount = 2;
            reward = Career.tierRangeTable[RaceScreen.lap];
        } else if(score >= Career.tierRepairTable[RaceScreen.lap]) {
            starCount = 1;
            reward = Career.tierPowerTable[RaceScreen.lap];
        } else {
            starCount = 0;
            reward = Career.tierBonusTable[RaceScreen.lap];
        }
        rewardText = Bounds.font.format((new StringBuffer("$ ")).append(reward).toString());
        // Stored stars only go up, so a weaker replay keeps the earlier rating.
        if(Career.slotScores[RaceScreen.lap] < starCount)
            Career.slotScores[RaceScreen.lap] = starCount;
        // any star unlocks the next level
        if(starCount > 0 && (RaceScreen.lap + 1) < 24 && Career.slotScores[RaceScreen.lap + 1] < 0)
            Career.slotScores[RaceScreen.lap + 1] = 0;
        // The reward is added every time this screen is constructed, zero-star runs included.
        Career.money += reward;
        // Zero stars offers retry; a passed level offers next only while a next level exists,
        // otherwise the second softkey is left empty.
        if(starCount == 0) {
            setSoftKeys(UiLayout.okIcon, UiLayout.okIconPressed, UiLayout.retryIcon, UiLayout.retryIconPressed);
        } else if((RaceScreen.lap + 1) < 24) {
            setSoftKeys(UiLayout.okIcon, UiLayout.okIconPressed, UiLayout.nextIcon, UiLayout.nextIconPressed);
        } else {
            setSoftKeys(UiLayout.okIcon, UiLayout.okIconPressed, null, null);
        }
    }


    public final void scroll(int delta) {
        this.scrollOffset += delta;
    }

    public final void render() {
        int centerX = Bounds.screenWidth / 2;
        int titleY = Bounds.screenHeight / 2 - 3 * Bounds.font.getHeight();
        Canvas.drawText(title, centerX, titleY, 17, 0);
        int scoreY = titleY + 3 * Bounds.font.getHeight() / 2;
        Canvas.drawText(scoreText, centerX, scoreY, 17, 0);
        int starY;
        // The star row sits one font height plus one full star height below the score line.
        int starRowY = (starY = scoreY + 1 * Bounds.font.getHeight()) + starImages[1].getHeight();
        // Stars are one and two thirds of a star width apart. A 24-wide star gives a gap of 40, so
        // the three sprites are at the middle and 40 to either side.
        int starGap = 10 * starImages[0].getWidth() / 6;
        // Filled sprites go left to right, one per earned star, and the rest are empty, so two
        // stars draws full, full, empty.
        if(starCount > 0) {
            Painter.drawSprite(starImages[1], Bounds.screenWidth / 2 - starGap, starRowY, 3);
            if(starCount >= 2) {
                Painter.drawSprite(starImages[1], Bounds.screenWidth / 2, starRowY, 3);
                if(starCount >= 3)
                    Painter.drawSprite(starImages[1], Bounds.screenWidth / 2 + starGap, starRowY, 3);
                else
                    Painter.drawSprite(starImages[0], Bounds.screenWidth / 2 + starGap, starRowY, 3);
            } else {
                Painter.drawSprite(starImages[0], Bounds.screenWidth / 2, starRowY, 3);
                Painter.drawSprite(starImages[0], Bounds.screenWidth / 2 + starGap, starRowY, 3);
            }
        } else {
            Painter.drawSprite(starImages[0], Bounds.screenWidth / 2 - starGap, starRowY, 3);
            Painter.drawSprite(starImages[0], Bounds.screenWidth / 2, starRowY, 3);
            Painter.drawSprite(starImages[0], Bounds.screenWidth / 2 + starGap, starRowY, 3);
        }
        int rewardY;
        // The reward line sits half a star height plus one font height below the star row.
        int rewardTextY = (rewardY = starRowY + starImages[1].getHeight() / 2) + Bounds.font.getHeight();
        Canvas.drawText(rewardText, centerX, rewardTextY, 17, 0);
    }

    public final boolean onConfirm() {
        // Zero stars reloads the same level. On the last level (lap 23) with stars, nothing
        // changes but true is still returned.
        if(starCount == 0) {
            ScreenManager.setScreen(new LoadingScreen());
        } else if((RaceScreen.lap + 1) < 24) {
            // four levels per track
            RaceScreen.mapIndex = ++RaceScreen.lap / 4;
            RaceScreen.mode = 0 + RaceScreen.lap % 4;
            ScreenManager.setScreen(new LoadingScreen());
        }
        return true;
    }

    public final boolean onBack() {
        Bounds.menuId = 3;
        ScreenManager.setScreen(new GameModeMenu());
        return true;
    }

    public final boolean onFire() {
        return onBack();
    }
}
