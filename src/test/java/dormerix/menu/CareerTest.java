/*
 * Walks the menu screens of career and quick play and checks the career data they change: game
 * modes, main menu, track and car choice, upgrades, result grading and pay, best scores, and
 * saving and loading. Before each test the career and score counter are reset, the static track
 * index is set back through reflection, and the title menu is shown. show sets a screen directly,
 * skipping any navigation, and settle lets frames run, so whatever a screen does on showing has
 * happened before the checks that follow.
 */
package dormerix.menu;

import static dormerix.system.GameRunner.*;
import static org.junit.Assert.*;

import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.game.Career;
import dormerix.game.RaceScreen;
import dormerix.game.ScoreCounter;
import dormerix.system.RecordStore;
import dormerix.system.UiLayout;
import dormerix.ui.MenuItem;
import dormerix.ui.ScreenManager;

public class CareerTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    @Before
    public void freshCareer() throws Exception {
        Career.reset();
        RaceScreen.raceState = new ScoreCounter();
        // trackIndex is a static field, so reflection sets it with a null target; Career.reset
        // does not clear it.
        field(TrackSelectMenu.class, "trackIndex").setInt(null, 0);
        show(new TitleMenu());
    }

    private static void show(ScreenManager screen) {
        ScreenManager.setScreen(screen);
        settle();
    }

    private static ScreenManager current() {
        return ScreenManager.getCurrent();
    }

    @Test
    public void gameModesPickCareerOrAQuickModeAndGoBack() {
        // FIRE on the title opens the game modes, and FIRE on the first mode opens the main menu
        // in career play, with playType 0.
        action(Canvas.FIRE);
        waitForScreen(GameModeMenu.class);
        action(Canvas.FIRE);
        waitForScreen(MainMenu.class);
        assertEquals(0, RaceScreen.playType);
        press(RIGHT_SOFT);
        // Entries 1 to 4 choose quick modes 0 to 3, each with playType 1, leading to car
        // selection; the right soft key returns each time.
        for (int mode = 0; mode < 4; mode++) {
            waitForScreen(GameModeMenu.class);
            down(mode + 1);
            action(Canvas.FIRE);
            waitForScreen(CarSelectScreen.class);
            assertEquals(mode, RaceScreen.mode);
            assertEquals(1, RaceScreen.playType);
            press(RIGHT_SOFT);
        }
        waitForScreen(GameModeMenu.class);
        press(RIGHT_SOFT);
        waitForScreen(TitleMenu.class);
    }

    @Test
    public void mainMenuOpensTheScenariosTheCarsAndTheUpgrades() {
        RaceScreen.playType = 0;
        show(new MainMenu());
        action(Canvas.FIRE);
        waitForScreen(TrackSelectScreen.class);
        action(Canvas.RIGHT);
        action(Canvas.RIGHT);
        press(RIGHT_SOFT);
        waitForScreen(MainMenu.class);
        // Main menu entries in order: 0 opens track selection, 1 car selection and 2 upgrades; the
        // right soft key goes back to the game modes.
        down(1);
        action(Canvas.FIRE);
        waitForScreen(CarSelectScreen.class);
        press(RIGHT_SOFT);
        waitForScreen(MainMenu.class);
        down(2);
        action(Canvas.FIRE);
        waitForScreen(UpgradeMenu.class);
        press(RIGHT_SOFT);
        waitForScreen(MainMenu.class);
        press(RIGHT_SOFT);
        waitForScreen(GameModeMenu.class);
    }

    @Test
    public void onlyUnlockedTracksStartAndTheTargetsLeadToTheRace() {
        show(new TrackSelectScreen());
        // LEFT from the start selects map 5, which opens its track list; moving RIGHT then picks
        // an entry that will not start.
        action(Canvas.LEFT);
        press(LEFT_SOFT);
        waitForScreen(TrackSelectMenu.class);
        assertEquals(5, RaceScreen.mapIndex);
        action(Canvas.RIGHT);
        press(LEFT_SOFT);
        assertTrue(current() instanceof TrackSelectMenu);

        // With a score of 0 stored for slot 21, the same selection now starts: the targets screen
        // opens with lap 21 and mode 1, followed by loading, the race and, once the clock is 0,
        // the result.
        Career.slotScores[21] = 0;
        press(LEFT_SOFT);
        waitForScreen(ResultMenu.class);
        assertEquals(21, RaceScreen.lap);
        assertEquals(1, RaceScreen.mode);
        press(LEFT_SOFT);
        waitForScreen(LoadingScreen.class);
        waitForScreen(GameHud.class);
        RaceScreen.raceState.timeLeft = 0;
        waitForScreen(LevelResultScreen.class);
    }

    @Test
    public void aCarIsChosenOnceItsStarsAreEarnedAndItIsTheOneUpgraded() {
        RaceScreen.playType = 0;
        show(new CarSelectScreen());
        // The next car cannot be taken yet, so the screen stays and the current slot remains 0.
        action(Canvas.RIGHT);
        press(LEFT_SOFT);
        assertTrue(current() instanceof CarSelectScreen);
        assertEquals(0, Career.currentSlot);

        // With 3 stars in slot 0 and 2 in slot 4, the same car can be chosen and becomes slot 1.
        Career.slotScores[0] = 3;
        Career.slotScores[4] = 2;
        press(LEFT_SOFT);
        waitForScreen(MainMenu.class);
        assertEquals(1, Career.currentSlot);

        // The 500 upgrade goes to slot 1, the chosen car, and leaves slot 0 as it was; for this
        // car the first attack step gives 0.3.
        Career.money = 500;
        float before = Career.getSlot(0).getAttackBonus();
        show(new UpgradeMenu());
        action(Canvas.FIRE);
        assertEquals(0, Career.money);
        assertEquals(before, Career.getSlot(0).getAttackBonus(), 0);
        assertEquals(0.3f, Career.getSlot(1).getAttackBonus(), 0.001f);
    }

    private static boolean visible(MenuItem item) {
        // visible has no getter, so it is read through reflection.
        return (Boolean) field(MenuItem.class, "visible", item);
    }

    @Test
    public void upgradesCostMoneyAreDisabledWhenUnaffordableAndHiddenAtMax() {
        Career.money = 500;
        show(new UpgradeMenu());
        UpgradeMenu upgrades = (UpgradeMenu) current();
        // Items 110, 111 and 112 are the attack, defense and health upgrades. The first attack
        // step costs all 500, after which its button is disabled because nothing is left.
        assertTrue(upgrades.findItem(110).isEnabled());
        action(Canvas.FIRE);
        assertEquals(0, Career.money);
        assertEquals(0.25f, Career.getCurrentSlot().getAttackBonus(), 0.001f);
        assertFalse(upgrades.findItem(110).isEnabled());
        down(1);
        action(Canvas.FIRE);
        assertEquals(0.1f, Career.getCurrentSlot().getDefenseBonus(), 0.001f);

        Career.money = 20000;
        // UP goes back to attack; the five presses spend 1000, 2000, 3000 and 4000 (10000 in all)
        // and the last one changes nothing, because the attack is maxed and its button is hidden.
        action(Canvas.UP);
        for (int i = 0; i < 5; i++)
            action(Canvas.FIRE);
        assertEquals(20000 - 1000 - 2000 - 3000 - 4000, Career.money);
        assertTrue(Career.getCurrentSlot().isAttackMaxed());
        assertFalse(visible(upgrades.findItem(110)));
        assertTrue(visible(upgrades.findItem(111)));

        MenuItem style = upgrades.findItem(112);
        // A touch inside item 112 buys the health upgrade for 500, taking the money from 10000 to
        // 9500.
        touch(style.x + 2, style.y + 2);
        assertEquals(0.2f, Career.getCurrentSlot().getHealthBonus(), 0.001f);
        assertEquals(10000 - 500, Career.money);

        Career.money = 0;
        // With no money the upgrade is refused: the money and the bonus stay the same.
        Career.getCurrentSlot().upgradeHealth();
        assertEquals(0, Career.money);
        assertEquals(0.2f, Career.getCurrentSlot().getHealthBonus(), 0.001f);
    }

    @Test
    public void resultsGradeByTheTargetsPayUnlockAndKeepTheBestStars() {
        RaceScreen.lap = 0;
        RaceScreen.mode = 0;
        // Scoring exactly tierPriceTable[0] in mode 0 gives 2 stars and pays tierRangeTable[0].
        RaceScreen.raceState.pointScore = Career.tierPriceTable[0];
        show(new LevelResultScreen());
        assertEquals(2, Career.slotScores[0]);
        assertEquals(Career.tierRangeTable[0], Career.money);
        assertEquals(0, Career.slotScores[1]);

        // A lower second result keeps the 2 stars but still pays tierBonusTable[0].
        RaceScreen.raceState.pointScore = Career.tierRepairTable[0] - 1;
        show(new LevelResultScreen());
        assertEquals(2, Career.slotScores[0]);
        assertEquals(Career.tierRangeTable[0] + Career.tierBonusTable[0], Career.money);

        RaceScreen.lap = 1;
        RaceScreen.mode = 1;
        // Mode 1 grades the best drift: tierCostTable[1] gives 3 stars, so group 0 totals 2 + 3 =
        // 5.
        RaceScreen.raceState.bestDrift = Career.tierCostTable[1];
        show(new LevelResultScreen());
        assertEquals(3, Career.slotScores[1]);
        assertEquals(0, Career.slotScores[2]);
        assertEquals(5, Career.groupScore(0));

        // The right soft key on a result moves to lap 2 and mode 2 and starts loading.
        press(RIGHT_SOFT);
        assertEquals(2, RaceScreen.lap);
        assertEquals(2, RaceScreen.mode);
        assertTrue(current() instanceof LoadingScreen);

        RaceScreen.lap = 6;
        RaceScreen.raceState.pointScore = Career.tierCostTable[6];
        show(new LevelResultScreen());
        // For lap 6 the right soft key is drawn with the next icon, read from the private field
        // through reflection.
        assertSame(UiLayout.nextIcon, field(ScreenManager.class, "rightKey", current()));
        show(new TitleMenu());
    }

    @Test
    public void bestScoresAreKeptPerQuickMode() {
        // Each quick mode keeps its own best: mode 0 keeps 300 over 200, mode 1 the best drift of
        // 150, mode 2 the 200 still set as the score, and mode 3 400.
        RaceScreen.mode = 0;
        RaceScreen.raceState.pointScore = 300;
        show(new BestScoreScreen());
        RaceScreen.raceState.pointScore = 200;
        show(new BestScoreScreen());
        assertEquals(300, Career.bestScoreRun);
        RaceScreen.mode = 1;
        RaceScreen.raceState.bestDrift = 150;
        show(new BestScoreScreen());
        assertEquals(150, Career.bestTopDrift);
        RaceScreen.mode = 2;
        show(new BestScoreScreen());
        RaceScreen.mode = 3;
        RaceScreen.raceState.pointScore = 400;
        show(new BestScoreScreen());
        assertEquals(200, Career.bestTimed);
        assertEquals(400, Career.bestObstacleRun);
        assertEquals(300, Career.bestScoreRun);

        press(LEFT_SOFT);
        waitForScreen(GameModeMenu.class);
    }

    @Test
    public void aSavedCareerLoadsBackAndAShortRecordGivesANewCareer() throws Exception {
        Career.money = 4321;
        Career.currentSlot = 3;
        Career.slotScores[7] = 2;
        // 4321 + 2000 = 6321, and the defense upgrade on slot 3 costs 500, so the saved and
        // reloaded money is 5821.
        Career.money += 2000;
        Career.getSlot(3).upgradeDefense();
        Career.save();
        Career.reset();
        Career.load();
        assertEquals(5821, Career.money);
        assertEquals(3, Career.currentSlot);
        assertEquals(2, Career.slotScores[7]);
        assertEquals(0.45f, Career.getSlot(3).getDefenseBonus(), 0.001f);

        // Overwriting the record with only an int and a short leaves it too short to load, so
        // loading falls back to a new career, with slot 7 back at -1.
        RecordStore store = RecordStore.openForWrite("UserCareer");
        DataOutputStream out = store.openOutputStream();
        out.writeInt(777);
        out.writeShort(1);
        store.close();
        Career.load();
        assertEquals(0, Career.money);
        assertEquals(0, Career.currentSlot);
        assertEquals(-1, Career.slotScores[7]);
    }
}
