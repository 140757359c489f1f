package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Bounds;
import dormerix.core.Canvas;

/**
 * A box of text lines; '+' breaks a line, and with wrap on long lines are wrapped to the width.
 */
public class TextBox {
    private final boolean wrap;
    private final int x, y, width, height;
    private Vector lines = new Vector();

    public TextBox(boolean wrap, int x, int y, int width, int height) {
        this.wrap = wrap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setText(String text) {
        // Replaces all lines. Without wrap the width is Integer.MAX_VALUE, so only '+' breaks
        // lines.
        lines = Canvas.wrapText(text, "+", wrap ? width : Integer.MAX_VALUE, 0);
    }

    /**
     * Draws the lines centred, as many as fit in the box.
     */
    public void render() {
        int lineHeight = Bounds.font.getHeight();
        // Stops at the first line that would not fit whole; height 50 with 16 px lines shows 3
        // lines (48 px) and drops the rest.
        for (int i = 0; i < lines.size() && (i + 1) * lineHeight <= height; i++)
            Canvas.drawText((String) lines.elementAt(i), x + width / 2, y + i * lineHeight, Graphics.TOP | Graphics.HCENTER, 0);
    }
}
