/*
 * Builds a message box: addText wraps text into lines, entries come from the inherited list, and
 * render fills a rectangle, then draws the lines and the entries in one downward run. init clears
 * both lists and the selection so one dialog can be refilled; the box size is fixed at
 * construction and nothing clips the text to it.
 */
package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.graphics.Painter;

/**
 * A box centred on the screen, y being its offset from the centre, holding wrapped text lines
 * followed by the entries.
 */
public class Dialog extends Menu {
    protected int x;
    protected int y;
    protected int height;
    private Vector lines = new Vector();

    public Dialog(int x, int y, int width, int height, boolean modal) {
        this.x = x;
        // Vertical centring: on a screen 320 high, a box 100 high with y 0 starts at 110, and y
        // shifts it from there. x is kept as given.
        this.y = y + (Bounds.screenHeight - height) / 2;
        this.width = width;
        this.height = height;
    }

    public void init() {
        entries.removeAllElements();
        lines.removeAllElements();
        selectedIndex = 0;
    }

    public void addText(String text) {
        // A leading \u00ff only marks the text's layout
        if (text.length() > 0 && text.charAt(0) == '\u00ff')
            text = text.substring(1);
        // Wraps to 8 pixels less than the box width so the centred lines keep clear of the sides;
        // '+' forces a break.
        Vector wrapped = Canvas.wrapText(text, "+", width - 8, 0);
        for (int i = 0; i < wrapped.size(); i++)
            lines.addElement(wrapped.elementAt(i));
    }

    public void render() {
        Painter.setColor(0x16312B);
        Painter.fillRect(x, y, width, height);
        int lineHeight = Bounds.font.getHeight();
        // Text starts half a line below the top, and the entries continue straight after the last
        // text line at the font height, not at Menu's taller row height.
        int lineY = y + lineHeight / 2;
        for (int i = 0; i < lines.size(); i++, lineY += lineHeight)
            Canvas.drawText((String) lines.elementAt(i), x + width / 2, lineY, Graphics.TOP | Graphics.HCENTER, 0);
        for (int i = 0; i < entries.size(); i++, lineY += lineHeight)
            Canvas.drawText((String) entries.elementAt(i), x + width / 2, lineY, Graphics.TOP | Graphics.HCENTER, 0);
    }
}
