/*
 * Runs the game on its own thread at about 30 frames per second. The host's callbacks only append
 * KeyEvent or PointerEvent objects to a queue. Each frame drains that queue into the current
 * screen, and also into Bounds.mapLoader while racing. It then updates and draws the race first
 * and the screen over it, then flushes. run must set up graphics, screen size, font and texts
 * before creating the splash screen, since the splash draws with them. state is written by
 * Bounds.applyState.
 */
package dormerix.system;

import java.util.Vector;

import javax.microedition.lcdui.game.GameCanvas;

import dormerix.core.Bounds;
import dormerix.core.Font;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.core.TextBundleLoader;
import dormerix.game.AchievementPopup;
import dormerix.game.RaceScreen;
import dormerix.graphics.Painter;
import dormerix.menu.SplashScreen;
import dormerix.menu.TitleMenu;
import dormerix.ui.ScreenManager;

/**
 * The game canvas and its frame loop. Keys and pointer events are queued by the host's thread and
 * handed to the current screen by the loop, and to the race while its HUD is shown.
 */
public final class GameEngine extends GameCanvas implements Runnable {
    /**
     * 33 ms per frame gives about 30 frames per second; the sleep below subtracts the time the
     * frame itself took.
     */
    private static final int FRAME_MS = 33;
    // The game state the loop runs, set by Bounds.applyState
    public int state;
    private volatile boolean running;
    private final Vector events = new Vector();

    public GameEngine() {
        // Passing false keeps key events delivered to keyPressed and keyReleased instead of
        // suppressing them.
        super(false);
        setFullScreenMode(true);
    }

    public void start() {
        running = true;
        new Thread(this).start();
    }

    public void stop() {
        // The loop sees this only at its next check, so one more frame may still run.
        running = false;
    }

    public void flush() {
        flushGraphics();
    }

    protected void keyPressed(int keyCode) {
        events.addElement(new KeyEvent(true, toKey(keyCode)));
    }

    protected void keyReleased(int keyCode) {
        events.addElement(new KeyEvent(false, toKey(keyCode)));
    }

    protected void pointerPressed(int x, int y) {
        events.addElement(new PointerEvent(1, x, y));
    }

    protected void pointerReleased(int x, int y) {
        events.addElement(new PointerEvent(0, x, y));
    }

    private int toKey(int keyCode) {
        int action = 0;
        try {
            // getGameAction throws IllegalArgumentException for codes that are not keys; then, as
            // for keys with no action, the raw code is kept.
            action = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
        }
        return action != 0 ? action : keyCode;
    }

    private boolean racing() {
        return state == 4 && ScreenManager.getCurrent() == RaceScreen.hud;
    }

    public void run() {
        Painter.setGraphics(getGraphics());
        Bounds.screenWidth = getWidth();
        Bounds.screenHeight = getHeight();
        Bounds.font = new Font(javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM,
                javax.microedition.lcdui.Font.STYLE_BOLD, javax.microedition.lcdui.Font.SIZE_MEDIUM));
        Bounds.strings = TextBundleLoader.load("/gameTexts.EEE", SystemConfig.locale);
        ScreenManager.setScreen(new SplashScreen());
        while (running) {
            long frameStart = System.currentTimeMillis();
            try {
                // An exception in one frame is printed, and the loop goes on with the next frame.
                frame(Bounds.tick());
            } catch (Exception e) {
                e.printStackTrace();
            }
            long wait = FRAME_MS - (System.currentTimeMillis() - frameStart);
            try {
                // The sleep is at least 5 ms, so a slow frame still yields the CPU; for example, a
                // 40 ms frame gives a wait of -7 and sleeps 5.
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
                // An interrupt ends the loop and the thread.
                return;
            }
        }
    }

    private void frame(int delta) {
        // The splash leaves a null screen behind it
        if (ScreenManager.getCurrent() == null)
            ScreenManager.setScreen(new TitleMenu());
        while (!events.isEmpty()) {
            Object event = events.firstElement();
            events.removeElementAt(0);
            // This is checked for each event, since handling an event may switch the screen or the
            // state.
            boolean race = racing();
            ScreenManager screen = ScreenManager.getCurrent();
            if (event instanceof KeyEvent) {
                screen.handleEvent((KeyEvent) event);
                if (race)
                    Bounds.mapLoader.onKey((KeyEvent) event);
            } else {
                screen.handlePointer((PointerEvent) event);
                if (race)
                    Bounds.mapLoader.onPointer((PointerEvent) event);
            }
            // When a handler clears the screen, the frame stops here. The remaining events wait
            // for the next frame, which first installs a title menu.
            if (ScreenManager.getCurrent() == null)
                return;
        }
        ScreenManager screen = ScreenManager.getCurrent();
        boolean race = racing();
        if (race)
            Bounds.mapLoader.update(delta);
        screen.update(delta);
        if (race)
            Bounds.mapLoader.draw();
        screen.draw();
        AchievementPopup.update();
        Painter.refresh();
    }
}
