/*
 * Drives whole races through the running game, using GameRunner's key, frame and wait helpers in
 * place of a player. careerRaceFromTitle brings the game from the title menu into a career race;
 * the game loop keeps running between calls, so results are awaited with waitFor and waitForScreen
 * instead of being checked at once.
 */
package dormerix.game;

import static dormerix.system.GameRunner.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.menu.GameHud;
import dormerix.menu.LevelResultScreen;
import dormerix.menu.LoadingScreen;
import dormerix.menu.PauseMenu;
import dormerix.menu.RestartDialog;
import dormerix.ui.ScreenManager;

public class RaceTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    @Test
    public void aCareerRaceRunsFromTheTargetsToTheResult() {
        careerRaceFromTitle();
        int money = Career.money;
        assertSame(RaceScreen.hud, ScreenManager.getCurrent());
        assertEquals(0, RaceScreen.lap);
        float startY = RaceScreen.car.position.y;
        // getKeyCode turns the RIGHT game action into the device key code; holding it sets the
        // steering to 1, and releasing it brings the steering back to 0.
        hold(engine().getKeyCode(Canvas.RIGHT));
        waitFor(() -> RaceScreen.car.steer == 1);
        release(engine().getKeyCode(Canvas.RIGHT));
        waitFor(() -> RaceScreen.car.steer == 0);
        // Key '4' steers the other way, to -1.
        hold('4');
        waitFor(() -> RaceScreen.car.steer == -1);
        release('4');
        waitFor(() -> RaceScreen.car.position.y < startY - 5);

        // Setting the clock to 100 ends the race within a few frames; the result screen must have
        // paid tierBonusTable[0] on top of the money held at the start.
        RaceScreen.raceState.timeLeft = 100;
        waitForScreen(LevelResultScreen.class);
        assertEquals(money + Career.tierBonusTable[0], Career.money);
        press(LEFT_SOFT);
        press(RIGHT_SOFT);
    }

    @Test
    public void pauseResumesTheSameRaceAndRestartLoadsItAgain() {
        careerRaceFromTitle();
        GameHud race = RaceScreen.hud;
        press(RIGHT_SOFT);
        waitForScreen(PauseMenu.class);
        // Ten frames on the pause menu must leave the clock untouched; FIRE then resumes the same
        // HUD object, with the clock less than 300 below its paused value.
        int timeLeft = RaceScreen.raceState.timeLeft;
        frames(10);
        assertEquals(timeLeft, RaceScreen.raceState.timeLeft);
        action(Canvas.FIRE);
        waitFor(() -> ScreenManager.getCurrent() == race && RaceScreen.raceState.timeLeft < timeLeft);
        assertTrue(RaceScreen.raceState.timeLeft > timeLeft - 300);

        // Restart path: pause, the second entry, FIRE, then the left soft key on the dialog, which
        // must bring a new GameHud with a full 120000 clock.
        press(RIGHT_SOFT);
        down(1);
        action(Canvas.FIRE);
        waitForScreen(RestartDialog.class);
        press(LEFT_SOFT);
        waitForScreen(LoadingScreen.class);
        waitFor(() -> ScreenManager.getCurrent() instanceof GameHud && ScreenManager.getCurrent() != race);
        assertEquals(120000, RaceScreen.raceState.timeLeft);
        RaceScreen.raceState.timeLeft = 0;
        waitForScreen(LevelResultScreen.class);
        press(LEFT_SOFT);
        press(RIGHT_SOFT);
        press(RIGHT_SOFT);
    }
}
