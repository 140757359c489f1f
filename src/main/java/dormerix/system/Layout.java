package dormerix.system;

import dormerix.core.Bounds;

/**
 * Dialog geometry: the side margin and the box height.
 */
public final class Layout {
    /**
     * Computed once at class load from the size Bounds holds then, e.g. 240 / 16 = 15.
     */
    public static int margin = Bounds.screenWidth / 16;
    public static int menuHeight = Bounds.screenHeight / 2;
}
