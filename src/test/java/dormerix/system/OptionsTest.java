/*
 * Tests the options screen: sound, language, help, credits and reset, each opened by its place in
 * the list. Every test starts from a new title menu and opens the options, and open then moves
 * down to an entry and fires. Tests set the game's static fields directly, and those values carry
 * over between tests because the game starts only once per JVM.
 */
package dormerix.system;

import static dormerix.system.GameRunner.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.core.Bounds;
import dormerix.game.Career;
import dormerix.game.RaceScreen;
import dormerix.menu.CreditsMenu;
import dormerix.menu.HelpScreen;
import dormerix.menu.LanguageScreen;
import dormerix.menu.PauseMenu;
import dormerix.menu.ResetDialog;
import dormerix.menu.SoundOptions;
import dormerix.menu.TitleMenu;
import dormerix.ui.ScreenManager;

public class OptionsTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    /** Opens the options from the title menu and goes to the given entry. */
    @Before
    public void openOptions() {
        // Replacing the current screen gives each test the same start, whatever screen the
        // previous test ended on.
        ScreenManager.setScreen(new TitleMenu());
        down(1);
        action(Canvas.FIRE);
        waitForScreen(SystemConfig.class);
    }

    /**
     * Keeps the options screen from before it is left, so a test can check that backing out
     * returns to that same instance.
     */
    private static SystemConfig open(int entry, Class screen) {
        SystemConfig options = (SystemConfig) ScreenManager.getCurrent();
        down(entry);
        action(Canvas.FIRE);
        waitForScreen(screen);
        return options;
    }

    @Test
    public void soundYesRestoresTheVolumeAndNoTurnsItOff() {
        // Volume starts at zero so that yes visibly restores the default.
        SoundSettings.volume = 0;
        open(0, SoundOptions.class);
        press(LEFT_SOFT);
        waitForScreen(SystemConfig.class);
        assertTrue(SystemConfig.soundOn);
        assertEquals(SoundSettings.defaultVolume, SoundSettings.volume);

        open(0, SoundOptions.class);
        press(RIGHT_SOFT);
        waitForScreen(SystemConfig.class);
        assertFalse(SystemConfig.soundOn);
        assertEquals(0, SoundSettings.volume);
    }

    @Test
    public void aLanguageSwitchesTheTextsAndEnglishSwitchesBack() {
        // Entry 1 is the language list. Its second item is locale 1, whose options title is
        // German. Firing on its first item goes back to English, locale 0.
        open(1, LanguageScreen.class);
        down(1);
        press(LEFT_SOFT);
        waitForScreen(SystemConfig.class);
        assertEquals(1, SystemConfig.locale);
        assertEquals("Optionen", Bounds.strings.get(SystemConfig.locale, "TID_OPTIONS"));

        open(1, LanguageScreen.class);
        action(Canvas.FIRE);
        waitForScreen(SystemConfig.class);
        assertEquals(0, SystemConfig.locale);
        assertEquals("Options", Bounds.strings.get(SystemConfig.locale, "TID_OPTIONS"));
    }

    private static int page(HelpScreen help) {
        return (Integer) field(HelpScreen.class, "pageIndex", help);
    }

    @Test
    public void helpPagesTurnBothWaysAndWrap() {
        SystemConfig options = open(2, HelpScreen.class);
        HelpScreen help = (HelpScreen) ScreenManager.getCurrent();
        // Left on page 0 wraps to the last page, 7, and right wraps back to 0. A touch at nine
        // tenths of the width and a sixth of the height turns to page 1.
        action(Canvas.LEFT);
        assertEquals(7, page(help));
        action(Canvas.RIGHT);
        assertEquals(0, page(help));
        int buttonX = Bounds.screenWidth * 9 / 10;
        touch(buttonX, Bounds.screenHeight / 6);
        assertEquals(1, page(help));
        press(RIGHT_SOFT);
        waitFor(() -> ScreenManager.getCurrent() == options);
    }

    @Test
    public void creditsShowAndReturnToTheOptions() {
        SystemConfig options = open(3, CreditsMenu.class);
        // The left soft key keeps the credits shown. Right goes back to the options, and right
        // again goes to the title menu.
        press(LEFT_SOFT);
        assertTrue(ScreenManager.getCurrent() instanceof CreditsMenu);
        press(RIGHT_SOFT);
        waitFor(() -> ScreenManager.getCurrent() == options);
        press(RIGHT_SOFT);
        waitForScreen(TitleMenu.class);
    }

    @Test
    public void resetAsksThenClearsCareerAndSettings() {
        // Values differ from their defaults, so no (the right key) keeps money at 700, and yes
        // clears the career and turns sound back on.
        Career.money = 700;
        Career.slotScores[0] = 3;
        SystemConfig.soundOn = false;
        open(4, ResetDialog.class);
        press(RIGHT_SOFT);
        waitForScreen(SystemConfig.class);
        assertEquals(700, Career.money);

        open(4, ResetDialog.class);
        press(LEFT_SOFT);
        waitForScreen(SystemConfig.class);
        assertEquals(0, Career.money);
        assertEquals(0, Career.totalScore());
        assertTrue(SystemConfig.soundOn);
    }

    @Test
    public void resetWhileARaceIsPausedGoesBackToThePause() {
        // Leaves the options for the title menu, where the career race starts. The pause menu's
        // third entry opens the options, and backing out after a reset returns to the pause, not
        // to the title.
        press(RIGHT_SOFT);
        careerRaceFromTitle();
        press(RIGHT_SOFT);
        waitForScreen(PauseMenu.class);
        down(2);
        action(Canvas.FIRE);
        waitForScreen(SystemConfig.class);
        open(4, ResetDialog.class);
        press(LEFT_SOFT);
        waitForScreen(SystemConfig.class);
        press(RIGHT_SOFT);
        waitForScreen(PauseMenu.class);
        action(Canvas.FIRE);
        waitFor(() -> ScreenManager.getCurrent() == RaceScreen.hud);
        // Running the clock out ends the race, which leaves the HUD.
        RaceScreen.raceState.timeLeft = 0;
        waitFor(() -> !(ScreenManager.getCurrent() == RaceScreen.hud));
    }
}
