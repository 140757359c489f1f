package dormerix.system;

import javax.microedition.lcdui.Display;

import dormerix.core.Bounds;
import dormerix.game.AchievementStore;
import dormerix.game.Career;

/**
 * The MIDlet. This build is the free trial: fullVersion stays false.
 */
public final class GameConfig extends Application {
    public boolean fullVersion = false;

    protected void startApp() {
        // startApp runs again after every pause; only the first call builds the canvas and starts
        // the loop.
        if (engine == null) {
            instance = this;
            // The trial flag follows fullVersion, which this build leaves false.
            Bounds.demo = !fullVersion;
            GameEngine game = new GameEngine();
            engine = game;
            Display.getDisplay(this).setCurrent(game);
            game.start();
        }
        // Marks the MIDlet running again, also after a resume.
        Bounds.active = true;
    }

    protected void pauseApp() {
        Bounds.active = false;
    }

    /**
     * Saves the progress and stops the frame loop.
     */
    public void destroyApp(boolean unconditional) {
        ((GameEngine) engine).stop();
        Career.save();
        AchievementStore.save();
    }
}
