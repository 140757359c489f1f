/*
 * Shows the score of the race just run next to the stored best for its mode, and raises that best
 * first when this run beat it. The constructor does all the work once. It reads RaceScreen.mode
 * and RaceScreen.raceState, updates the matching Career best field and caches four formatted
 * strings, which render only draws, so later changes to the race state do not show. onConfirm
 * opens a LoadingScreen, while onBack and onFire return to GameModeMenu.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.ui.ScreenManager;
import dormerix.game.RaceScreen;
import dormerix.game.Career;
import dormerix.graphics.ImageLoader;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class BestScoreScreen extends BaseScreen {
    private String scoreLabel;
    private String scoreValue;
    private String bestLabel;
    private String bestValue;

    public final void clear() {}

    public BestScoreScreen() {
        // Drops every loaded image before loading the menu background, so this screen starts from
        // an empty image set.
        ImageLoader.releaseAll();
        UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");
        showHeader = true;
        scoreLabel = Bounds.strings.get(SystemConfig.locale, "TID_SCORE");
        bestLabel = Bounds.strings.get(SystemConfig.locale, "TID_BEST_SCORE");
        // Mode 1 ranks by bestDrift and keeps its best in Career.bestTopDrift; other modes rank by
        // pointScore.
        if(RaceScreen.mode == 1) {
            // The int cast truncates the drift before the comparison, so 812.9 counts as 812. The
            // best is raised only by a strictly greater value and is never lowered.
            if((int)RaceScreen.raceState.bestDrift > Career.bestTopDrift)
                Career.bestTopDrift = (int)RaceScreen.raceState.bestDrift;
            scoreValue = Bounds.font.format((new StringBuffer()).append((int)RaceScreen.raceState.bestDrift).toString());
            bestValue = Bounds.font.format((new StringBuffer()).append(Career.bestTopDrift).toString());
        } else {
            scoreValue = Bounds.font.format((new StringBuffer()).append((int)RaceScreen.raceState.pointScore).toString());
            // Mode 0 keeps its best in Career.bestScoreRun, 2 in bestTimed and 3 in bestObstacleRun;
            // any other mode leaves bestValue null.
            if(RaceScreen.mode == 0) {
                if((int)RaceScreen.raceState.pointScore > Career.bestScoreRun)
                    Career.bestScoreRun = (int)RaceScreen.raceState.pointScore;
                bestValue = Bounds.font.format((new StringBuffer()).append(Career.bestScoreRun).toString());
            }
            if(RaceScreen.mode == 2) {
                if((int)RaceScreen.raceState.pointScore > Career.bestTimed)
                    Career.bestTimed = (int)RaceScreen.raceState.pointScore;
                bestValue = Bounds.font.format((new StringBuffer()).append(Career.bestTimed).toString());
            } else if(RaceScreen.mode == 3) {
                if((int)RaceScreen.raceState.pointScore > Career.bestObstacleRun)
                    Career.bestObstacleRun = (int)RaceScreen.raceState.pointScore;
                bestValue = Bounds.font.format((new StringBuffer()).append(Career.bestObstacleRun).toString());
            }
        }
        setSoftKeys(UiLayout.okIcon, UiLayout.okIconPressed, UiLayout.retryIcon, UiLayout.retryIconPressed);
    }


    public final void scroll(int delta) {
        this.scrollOffset += delta;
    }

    public final void render() {
        int centerX = Bounds.screenWidth / 2;
        // The four lines stack downward from three font heights above the vertical middle. With a
        // font height of 10 on a 320-high screen, the label is at 130, the score at 145, the best
        // label at 175 and the best value at 190.
        int titleY = Bounds.screenHeight / 2 - 3 * Bounds.font.getHeight();
        Canvas.drawText(scoreLabel, centerX, titleY, 17, 0);
        int scoreY = titleY + 3 * Bounds.font.getHeight() / 2;
        Canvas.drawText(scoreValue, centerX, scoreY, 17, 0);
        int bestLabelY = scoreY + 3 * Bounds.font.getHeight();
        Canvas.drawText(bestLabel, centerX, bestLabelY, 17, 0);
        int bestValueY = bestLabelY + 3 * Bounds.font.getHeight() / 2;
        Canvas.drawText(bestValue, centerX, bestValueY, 17, 0);
    }

    public final boolean onConfirm() {
        // RaceScreen.mode and the race setup are left unchanged before the LoadingScreen is
        // created.
        ScreenManager.setScreen(new LoadingScreen());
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
