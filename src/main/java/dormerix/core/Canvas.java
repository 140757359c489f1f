package dormerix.core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Painter;

/**
 * Text drawing with the game's font. The font argument is the font index; 0, Bounds.font, is the
 * only one. Anchors are MIDP's, and VCENTER is allowed.
 */
public final class Canvas {
    private static final int TEXT_COLOR = 0xFFB000;

    public static void drawText(String text, int x, int y, int anchor, int font) {
        if (text == null)
            return;
        javax.microedition.lcdui.Font f = Bounds.font.font;
        int horizontal = anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT);
        int vertical = anchor & (Graphics.TOP | Graphics.BASELINE | Graphics.BOTTOM | Graphics.VCENTER);
        // MIDP drawString rejects VCENTER. Move y up by half the font height and draw with TOP
        // instead.
        if (vertical == Graphics.VCENTER)
            y -= f.getHeight() / 2;
        if (vertical == 0 || vertical == Graphics.VCENTER)
            vertical = Graphics.TOP;
        // drawString needs one horizontal part when a vertical one is given, so none means LEFT.
        if (horizontal == 0)
            horizontal = Graphics.LEFT;
        Graphics g = Painter.getGraphics();
        g.setFont(f);
        g.setColor(TEXT_COLOR);
        g.drawString(text, x, y, horizontal | vertical);
    }

    /**
     * Draws a time in milliseconds as minutes and seconds, e.g. 83000 as 1:23.
     */
    public static void drawTime(long ms, int x, int y, int anchor, int font) {
        // Whole seconds; the rest is dropped, so 83999 also shows 1:23.
        long seconds = ms / 1000;
        StringBuffer text = new StringBuffer().append(seconds / 60).append(':');
        // Pads to two digits, so 65000 shows 1:05, not 1:5.
        if (seconds % 60 < 10)
            text.append('0');
        drawText(text.append(seconds % 60).toString(), x, y, anchor, font);
    }

    /**
     * Splits the text at each separator, then wraps every part at spaces to fit the width.
     */
    public static Vector wrapText(String text, String separator, int width, int font) {
        javax.microedition.lcdui.Font f = Bounds.font.font;
        Vector lines = new Vector();
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            // Empty text, or two separators in a row, gives an empty line.
            String part = text.substring(start, end < 0 ? text.length() : end);
            while (f.stringWidth(part) > width) {
                int cut = part.length();
                // Backs off to the last space until the head fits; lastIndexOf gives -1 when no
                // space is left.
                while (cut > 0 && f.stringWidth(part.substring(0, cut)) > width)
                    cut = part.lastIndexOf(' ', cut - 1);
                // A word wider than the line is cut where it stops fitting
                if (cut <= 0)
                    for (cut = 1; cut < part.length() && f.stringWidth(part.substring(0, cut + 1)) <= width; cut++)
                        ;
                // cut is at least 1, so every pass shortens the part even when one character is
                // wider than the line.
                lines.addElement(part.substring(0, cut));
                // The space at the break is trimmed so the next line does not start with it.
                part = part.substring(cut).trim();
            }
            lines.addElement(part);
            if (end < 0)
                return lines;
            start = end + separator.length();
        }
    }
}
