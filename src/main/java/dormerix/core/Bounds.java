package dormerix.core;

import dormerix.game.AchievementStore;
import dormerix.game.Career;
import dormerix.game.GameLifecycle;
import dormerix.game.RaceScreen;
import dormerix.menu.LoadingScreen;
import dormerix.system.Application;
import dormerix.system.GameConfig;
import dormerix.system.GameEngine;
import dormerix.system.SoundSettings;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;
import dormerix.ui.Label;
import dormerix.ui.ScreenManager;
import dormerix.view.GameState;

/**
 * State shared by the whole game and the game's own services. GameEngine sets the screen size,
 * font and texts before the first frame, since the splash draws with them.
 */
public final class Bounds {
    /**
     * MIDP key codes of the soft keys. They have no game action, so KeyEvent.keyCode carries them
     * raw and can be compared with these.
     */
    public static final int leftSoftKey = -6;
    public static final int rightSoftKey = -7;

    /**
     * Defaults until GameEngine.run reads the real canvas size.
     */
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static Font font;
    public static TextBundleLoader strings;
    public static GameState mapLoader = new GameLifecycle();
    public static SoundSettings audio = new SoundSettings();

    // 0 start, 1 menus, 3 loading, 4 racing
    public static int gameState = 0;
    /**
     * False while the host has paused the MIDlet, true again from startApp.
     */
    public static boolean active;
    public static boolean locked;
    public static int menuId;

    public static boolean demo;
    public static int demoTimeLimit = -1;
    public static boolean demoTimeLimited;
    public static int demoGameLimit = -1;
    public static boolean demoGameLimited;

    private static long time;
    private static long lastTick;
    /**
     * Two shared HUD labels; getHudItem takes only index 0 or 1.
     */
    private static final Label[] hudItems = { new Label(""), new Label("") };

    /**
     * The frame clock: the time of the last tick.
     */
    public static long getTime() {
        return time;
    }

    /**
     * Advances the frame clock and returns the milliseconds since the previous tick.
     */
    public static int tick() {
        long now = System.currentTimeMillis();
        // The first tick gives 0, so the first frame does not advance by the whole time since the
        // epoch.
        int delta = lastTick == 0 ? 0 : (int) (now - lastTick);
        lastTick = now;
        time = now;
        return delta;
    }

    /**
     * Restarts the frame clock and lets go of the held steering, so a resumed race takes no jump.
     */
    public static void resetGame() {
        // The next tick then measures from the resume, not across the pause.
        lastTick = System.currentTimeMillis();
        if (RaceScreen.car != null)
            RaceScreen.car.steer = 0;
    }

    /**
     * Back to the menus; the loaded career stays.
     */
    public static void resetProgress() {
        // State 1 is the menus; applyState hands it to the engine's loop.
        gameState = 1;
        applyState();
    }

    public static void onSplashDone() {
        UiLayout.load();
        mapLoader.init();
    }

    public static void applyState() {
        ((GameEngine) Application.engine).state = gameState;
    }

    /**
     * After a language change: back to the options screen, built in the new language.
     */
    public static void reloadTexts() {
        // The new screen reads its labels with the current locale.
        ScreenManager.setScreen(new SystemConfig());
    }

    public static void newGame() {
        resetGame();
    }

    public static void startLevel() {
        ScreenManager.setScreen(new LoadingScreen());
    }

    public static void exitGame() {
        ((GameConfig) Application.instance).destroyApp(true);
        // notifyDestroyed does not call destroyApp itself, so the save in destroyApp has to run
        // first.
        Application.instance.notifyDestroyed();
    }

    public static Label getHudItem(int index) {
        return hudItems[index];
    }
}
