package dormerix.core;

/**
 * The game's font, a MIDP system font.
 */
public final class Font {
    /**
     * The MIDP font that Canvas measures and draws with.
     */
    public final javax.microedition.lcdui.Font font;

    public Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public int getHeight() {
        return font.getHeight();
    }

    /**
     * Prepares a text for drawing; the system font draws every character as it is.
     */
    public String format(String text) {
        // Returns the text unchanged.
        return text;
    }
}
