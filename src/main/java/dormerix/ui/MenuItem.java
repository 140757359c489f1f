/*
 * Holds a clickable picture with a position, an id and normal, pressed and disabled images.
 * ScreenManager draws the items in order, finds the touched one with contains, shows the pressed
 * look through setSelected and, on release, passes the id to the handleKey of the item's listener.
 */
package dormerix.ui;

import javax.microedition.lcdui.game.Sprite;

import dormerix.graphics.Image2;
import dormerix.graphics.Painter;

/**
 * An image button on a screen: its image, a pressed look and a disabled look.
 */
public class MenuItem {
    public int x;
    public int y;
    public int id;
    protected Image2 image;
    protected Image2 pressedImage;
    protected Image2 disabledImage;
    protected boolean mirrored;
    /**
     * Receives the id on release; with no listener set, a tap on the item is reported as not
     * handled.
     */
    ScreenManager listener;
    private boolean selected;
    private boolean enabled = true;
    private boolean visible = true;

    public MenuItem(int x, int y, Image2 image, Image2 pressed, Image2 disabled, int id) {
        this.x = x;
        this.y = y;
        this.image = image;
        this.pressedImage = pressed;
        this.disabledImage = disabled;
        this.id = id;
    }

    public void setListener(ScreenManager listener) {
        this.listener = listener;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Hidden, disabled or image-less items never take touches. The area comes from the normal
     * image and is half-open: at x 10 with width 20, px 10 through 29 hit.
     */
    boolean contains(int px, int py) {
        return visible && enabled && image != null && px >= x && py >= y
                && px < x + image.getWidth() && py < y + image.getHeight();
    }

    void draw() {
        // The disabled look wins over the pressed one; when the chosen look is null, such as a
        // disabled item built without a disabled image, nothing is drawn.
        Image2 look = !enabled ? disabledImage : selected ? pressedImage : image;
        // x and y are the top-left corner; the point passed to the painter is the image centre
        // derived from that corner.
        if (visible && look != null)
            Painter.drawSpriteRegion(look, x + look.getWidth() / 2, y + look.getHeight() / 2,
                    mirrored ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE);
    }
}
