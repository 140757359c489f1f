/*
 * Draws the race overlay from the static RaceScreen.raceState, and all of that drawing happens in
 * paintOverlay because paint and render are empty. Key input runs through handleEvent. Releasing
 * the right soft key opens a PauseMenu with this HUD as its parent, and that menu's resume entry
 * later switches to RaceScreen.hud. Pressing either soft key goes to the inherited soft key press
 * handlers. update only advances the inherited timer and the local elapsed count.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.core.Font;
import dormerix.core.KeyEvent;
import dormerix.game.RaceScreen;
import dormerix.graphics.ImageLoader;
import dormerix.system.UiLayout;
import dormerix.ui.ScreenManager;

/**
 * In-race overlay: remaining time, drift points and multiplier, and the best drift or the points
 * depending on race mode.
 */
public final class GameHud extends ScreenManager {
    private int elapsed = 0;

    public GameHud() {
        screenId = 1001;
        ImageLoader.load("/timer_hud.png");
        setSoftKeys(null, null, UiLayout.softKeyPause, UiLayout.softKeyPausePressed);
    }
    
    @Override
    public final void paint() {}
    
    public final void paintOverlay() {
        Font f = Bounds.font;
        // A time left of zero or less is shown as 0, so a negative remainder is never drawn.
        if(RaceScreen.raceState.timeLeft > 0) {
            Canvas.drawTime(RaceScreen.raceState.timeLeft, Bounds.screenWidth - 2, 0, 24, 0);
            
            // Drift points and multiplier appear only while a drift is held; the multiplier
            // sits one and a half lines above the bonus.
            if(RaceScreen.raceState.driftTime > 0) {
                String bonusDisplay = f.format(String.valueOf(RaceScreen.raceState.driftPoints));
                Canvas.drawText(bonusDisplay, Bounds.screenWidth / 2, Bounds.screenHeight / 4, 3, 0);
                
                String multDisplay = f.format("x" + RaceScreen.raceState.multiplier);
                Canvas.drawText(multDisplay, Bounds.screenWidth / 2, 
                        Bounds.screenHeight / 4 - 3 * f.getHeight() / 2, 3, 0);
            }
        } else {
            Canvas.drawTime(0L, Bounds.screenWidth - 2, 0, 24, 0);
        }
        
        // Mode 1 is the mode GameModeMenu labels top drift, which shows the best drift; every other
        // mode shows the points.
        if(RaceScreen.mode == 1) {
            String bestDriftText = f.format(String.valueOf((int)RaceScreen.raceState.bestDrift));
            Canvas.drawText(bestDriftText, Bounds.screenWidth / 2, 0, 17, 0);
        } else {
            String pointsText = f.format(String.valueOf((int)RaceScreen.raceState.pointScore));
            Canvas.drawText(pointsText, Bounds.screenWidth / 2, 0, 17, 0);
        }
    }

    public final void update(int deltaTime) {
        timer += deltaTime;
        elapsed += deltaTime;
    }

    public final void render() {}

    @Override
    public final boolean onConfirm() {
        // Confirm has no meaning during a race and reports the key as not handled.
        return false;
    }

    @Override
    public final void onPause() {}

    /**
     * The new pause menu keeps this HUD as its parent, and the method returns true so the release
     * counts as handled.
     */
    public final boolean onCancel() {
        PauseMenu pause = new PauseMenu();
        pause.setParent(this);
        ScreenManager.setScreen(pause);
        return true;
    }
    
    @Override
    public final boolean handleEvent(KeyEvent event) {
        // On release the held keys are cleared first, and then only the right soft key acts; a
        // left soft key release is reported as not handled.
        if(!event.pressed) {
            clearKeys();
            if(event.keyCode == Bounds.leftSoftKey) {
                return false;
            }
            if(event.keyCode == Bounds.rightSoftKey) {
                return onCancel();
            }
            return false;
        }
        // On press, the left and right soft keys are passed to pressLeftSoftKey and
        // pressRightSoftKey and their result is returned; any other key is not handled.
        if(event.keyCode == Bounds.leftSoftKey) {
            return pressLeftSoftKey();
        }
        if(event.keyCode == Bounds.rightSoftKey) {
            return pressRightSoftKey();
        }
        return false;
    }

    @Override
    public final boolean handleKey(int key, boolean pressed) {
        // The base handler still sees every key, but the HUD always reports it as unhandled.
        super.handleKey(key, pressed);
        return false;
    }
}
