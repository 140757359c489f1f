package dormerix.system;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

import dormerix.core.Bounds;
import dormerix.game.RaceScreen;
import dormerix.menu.GameHud;
import dormerix.menu.TitleMenu;
import dormerix.ui.ScreenManager;

/**
 * Starts the MIDlet headless in this JVM, as the README does, and plays it with the host's keys.
 */
public final class GameRunner {
    /**
     * Host key codes of the left and right soft keys, passed straight to keyPressed and
     * keyReleased.
     */
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;

    public interface Condition {
        boolean holds();
    }

    /**
     * Starts the game once per JVM and waits for the title menu.
     */
    public static synchronized void start() {
        // Only the first call in this JVM launches the game. Later test classes share it, along
        // with whatever screen and state earlier tests left.
        if (Application.engine == null) {
            // With "--rms memory" the record stores start empty in every run, so no save carries
            // over from an earlier run.
            Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory",
                    "--resizableDevice", "240", "320", "dormerix.system.GameConfig" });
            waitFor(() -> ScreenManager.getCurrent() instanceof TitleMenu);
        }
    }

    /**
     * A private field of the game, which the tests look at but do not change through its API.
     */
    public static Field field(Class type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object field(Class type, String name, Object owner) {
        try {
            return field(type, name).get(owner);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static GameEngine engine() {
        return (GameEngine) Application.engine;
    }

    /**
     * Presses and releases a key given by its host key code.
     */
    public static void press(int keyCode) {
        // There is no frame between press and release, so a screen sees both before settle
        // returns.
        hold(keyCode);
        release(keyCode);
        settle();
    }

    /**
     * Waits until the engine has handled every queued event and finished that frame.
     */
    public static void settle() {
        // The queue is read through its private field. Waiting only for it to empty is not enough,
        // because the last event may still be handled inside the current frame.
        Vector events = (Vector) field(GameEngine.class, "events", engine());
        waitFor(() -> events.isEmpty());
        // Two clock changes are needed: the first may only end a frame that was already under way,
        // and the second ends a frame that began after the queue drained.
        for (int i = 0; i < 2; i++) {
            long time = Bounds.getTime();
            waitFor(() -> Bounds.getTime() != time);
        }
    }

    public static void hold(int keyCode) {
        engine().keyPressed(keyCode);
    }

    public static void release(int keyCode) {
        engine().keyReleased(keyCode);
    }

    /**
     * Presses and releases the key of a game action, e.g. Canvas.FIRE.
     */
    public static void action(int gameAction) {
        press(engine().getKeyCode(gameAction));
    }

    public static void down(int times) {
        for (int i = 0; i < times; i++)
            action(Canvas.DOWN);
    }

    public static void touch(int x, int y) {
        engine().pointerPressed(x, y);
        engine().pointerReleased(x, y);
        settle();
    }

    public static void frames(int count) {
        try {
            // A frame here is just a 40 ms sleep, e.g. frames(25) waits one second.
            Thread.sleep(count * 40L);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void waitFor(Condition condition) {
        // The limit is 30 seconds, and the failure names the screen the game got stuck on.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end)
                fail("timed out; screen is " + ScreenManager.getCurrent());
            frames(1);
        }
    }

    /**
     * From the title menu to the first career race, once its countdown is over.
     */
    public static void careerRaceFromTitle() {
        waitForScreen(TitleMenu.class);
        action(Canvas.FIRE); // play
        action(Canvas.FIRE); // career
        action(Canvas.FIRE); // play
        press(LEFT_SOFT); // scenario 1
        press(LEFT_SOFT); // track 1
        press(LEFT_SOFT); // the targets' OK
        // The race counts as started once timeLeft has dropped below 120000.
        waitFor(() -> ScreenManager.getCurrent() instanceof GameHud && RaceScreen.raceState.timeLeft < 120000);
    }

    public static void waitForScreen(Class type) {
        waitFor(() -> type.isInstance(ScreenManager.getCurrent()));
    }
}
