package dormerix.view;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;

/**
 * A game mode run by the engine: started once, loaded in steps, then updated and drawn each frame
 * while it is shown, with the keys and pointer events.
 */
public abstract class GameState {

    public abstract int init();

    public abstract int startLoading();

    /**
     * The loading steps receive a resource path; their int results go back to the engine.
     */
    public abstract int stepLoading(String path);

    public abstract int endLoading(String path);

    /**
     * deltaTime is a long here, while ScreenManager.update takes an int.
     */
    public abstract void update(long deltaTime);

    public abstract void draw();

    public abstract void onPointer(PointerEvent event);

    public abstract void onKey(KeyEvent event);
}
