/*
 * Keeps the one current screen in a static field and gives each screen its items, two soft-key
 * images and a parent link. handleEvent turns key presses into hook calls and key releases into
 * soft-key actions or the PREVIOUS and NEXT commands; handlePointer finds the topmost touched item
 * and either marks it pressed or reports its id. draw is final and fixes the layer order that
 * subclasses fill through paint, render and paintOverlay. A hook that returns false reports the
 * input as not handled.
 */
package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;

import dormerix.core.Bounds;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.graphics.Image2;
import dormerix.graphics.Painter;
import dormerix.system.SoundSettings;
import dormerix.system.SystemConfig;

/**
 * Base of every screen, and the current screen. Soft keys act on release: the left one calls
 * onBack and the right one onCancel, both of which default to onConfirm, as FIRE does.
 */
public class ScreenManager {
    // ids of the previous and next buttons, sent on LEFT and RIGHT releases
    private static final int PREVIOUS = 100;
    private static final int NEXT = 101;

    /**
     * setScreen only swaps this reference and calls no hook on either screen, so a screen must be
     * ready before it is set.
     */
    private static ScreenManager current;

    public int screenId;
    public int timer;
    public boolean finished;
    public int scrollOffset;
    public int scrollTarget;
    public int scrollLimit;
    /**
     * Read once at construction, so later changes to the screen width do not reach an existing
     * screen.
     */
    public int width = Bounds.screenWidth;
    protected Vector items = new Vector();
    private ScreenManager parent;
    private Image2 leftKey, leftKeyPressed, rightKey, rightKeyPressed;
    /**
     * Affect only how draw picks the soft-key images; set on a press, cleared on the matching
     * release or by clearKeys.
     */
    private boolean leftDown, rightDown;

    public static void setScreen(ScreenManager screen) {
        current = screen;
    }

    public static ScreenManager getCurrent() {
        return current;
    }

    public void setParent(ScreenManager parent) {
        this.parent = parent;
    }

    /**
     * The screen that opened this one.
     */
    public ScreenManager getReturnScreen() {
        return parent;
    }

    public void addItem(MenuItem item) {
        items.addElement(item);
    }

    public MenuItem findItem(int id) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (item.id == id)
                return item;
        }
        return null;
    }

    public void setSoftKeys(Image2 left, Image2 leftPressed, Image2 right, Image2 rightPressed) {
        leftKey = left;
        leftKeyPressed = leftPressed;
        rightKey = right;
        rightKeyPressed = rightPressed;
    }

    public boolean pressLeftSoftKey() {
        leftDown = true;
        // The press only changes the look and is always taken; the soft key acts on release in
        // handleEvent.
        return true;
    }

    public boolean pressRightSoftKey() {
        rightDown = true;
        return true;
    }

    /**
     * Drops the pressed look of the soft keys and of every item.
     */
    public void clearKeys() {
        leftDown = false;
        rightDown = false;
        // handlePointer calls this before reporting a release, so no item stays drawn pressed
        // after a tap.
        for (int i = 0; i < items.size(); i++)
            ((MenuItem) items.elementAt(i)).setSelected(false);
    }

    public void playClick() {
        if (SystemConfig.soundOn) {
            // Any exception from the tone is swallowed, so a device without audio still takes
            // input; nothing plays while soundOn is false.
            try {
                Manager.playTone(84, 40, SoundSettings.volume);
            } catch (Exception e) {
            }
        }
    }

    public void paint() {
    }

    public void render() {
    }

    public void paintOverlay() {
    }

    public void update(int deltaTime) {
        // Subclasses that override update need to call this to keep timer counting, in whatever
        // unit the caller passes.
        timer += deltaTime;
    }

    // Called when the race starts
    public void onPause() {
    }

    public boolean onConfirm() {
        return false;
    }

    public boolean onCancel() {
        // onCancel, onBack and onFire all fall back to onConfirm, so a screen that overrides only
        // onConfirm answers both soft keys and FIRE alike.
        return onConfirm();
    }

    public boolean onBack() {
        return onConfirm();
    }

    public boolean onFire() {
        return onConfirm();
    }

    /**
     * An item or button command: a button id, or 1000 plus the index of a list entry.
     */
    public boolean handleKey(int id, boolean pressed) {
        return false;
    }

    public boolean pressLeftButton() {
        return false;
    }

    public boolean pressRightButton() {
        return false;
    }

    public boolean selectPrevious() {
        return false;
    }

    public boolean selectNext() {
        return false;
    }

    public boolean handleEvent(KeyEvent event) {
        int key = event.keyCode;
        if (event.pressed) {
            // Soft keys are checked before the game actions, so a soft key code is never read as
            // LEFT, RIGHT or FIRE.
            if (key == Bounds.leftSoftKey)
                return pressLeftSoftKey();
            if (key == Bounds.rightSoftKey)
                return pressRightSoftKey();
            if (key == javax.microedition.lcdui.Canvas.LEFT)
                return pressLeftButton();
            if (key == javax.microedition.lcdui.Canvas.RIGHT)
                return pressRightButton();
            if (key == javax.microedition.lcdui.Canvas.UP)
                return selectPrevious();
            if (key == javax.microedition.lcdui.Canvas.DOWN)
                return selectNext();
            if (key == javax.microedition.lcdui.Canvas.FIRE)
                return onFire();
            return false;
        }
        // Releases: a soft key drops its pressed look and then acts, the left one through onBack
        // and the right one through onCancel.
        if (key == Bounds.leftSoftKey) {
            leftDown = false;
            return onBack();
        }
        if (key == Bounds.rightSoftKey) {
            rightDown = false;
            return onCancel();
        }
        // A tap on LEFT or RIGHT makes two calls: pressLeftButton or pressRightButton on the
        // press, then handleKey with 100 or 101 on the release.
        if (key == javax.microedition.lcdui.Canvas.LEFT)
            return handleKey(PREVIOUS, false);
        if (key == javax.microedition.lcdui.Canvas.RIGHT)
            return handleKey(NEXT, false);
        return false;
    }

    /**
     * A press shows the touched button pressed; a release on it sends its id to its listener.
     */
    public boolean handlePointer(PointerEvent event) {
        // Walks from the last added item, which draw paints on top, so overlapping items give the
        // touch to the visible one.
        for (int i = items.size() - 1; i >= 0; i--) {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (item.contains(event.x, event.y)) {
                if (event.type == 1) {
                    item.setSelected(true);
                    return true;
                }
                // Any type other than the press lands here: every pressed look is cleared first,
                // then the id goes to the item's listener, which need not be this screen.
                clearKeys();
                return item.listener != null && item.listener.handleKey(item.id, false);
            }
        }
        // A type 0 event outside every item, such as a finger lifted away from a pressed button,
        // only clears the pressed looks.
        if (event.type == 0)
            clearKeys();
        return false;
    }

    /**
     * One frame: background, content, items and soft keys, then the overlay.
     */
    public final void draw() {
        // Layer order: background, content, items, then the soft keys in the bottom corners, with
        // the overlay last so it covers all of them.
        paint();
        render();
        for (int i = 0; i < items.size(); i++)
            ((MenuItem) items.elementAt(i)).draw();
        // The pressed image is used only while the key is held and one was given; otherwise the
        // normal image is drawn.
        Image2 left = leftDown && leftKeyPressed != null ? leftKeyPressed : leftKey;
        if (left != null)
            Painter.drawSprite(left, 0, Bounds.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        Image2 right = rightDown && rightKeyPressed != null ? rightKeyPressed : rightKey;
        if (right != null)
            Painter.drawSprite(right, Bounds.screenWidth, Bounds.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        paintOverlay();
    }
}
