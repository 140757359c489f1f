package dormerix.core;

/**
 * A key press or release; keyCode is the game action where the key has one, else the raw key code.
 */
public final class KeyEvent {
    /**
     * True for a press, false for a release.
     */
    public boolean pressed;
    /**
     * Game actions and raw key codes share this field.
     */
    public int keyCode;

    public KeyEvent(boolean pressed, int keyCode) {
        this.pressed = pressed;
        this.keyCode = keyCode;
    }
}
