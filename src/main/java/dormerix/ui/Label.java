package dormerix.ui;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Bounds;
import dormerix.core.Canvas;

/**
 * A line of text; on a screen it is the title, centred under the header.
 */
public class Label extends MenuItem {
    private String text;

    public Label(String text) {
        // With no image, contains is always false, so a label never takes a touch.
        super(0, 0, null, null, null, -1);
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    void draw() {
        // x and y are ignored: the text is always centred at a fifth of the screen height.
        Canvas.drawText(text, Bounds.screenWidth / 2, Bounds.screenHeight / 5, Graphics.TOP | Graphics.HCENTER, 0);
    }
}
