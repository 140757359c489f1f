/*
 * Shows queued achievement popups one at a time. add enqueues an id, and each update call both
 * advances the queue and draws the current popup, so update must run every frame after start has
 * loaded the background. Each popup owns a DURATION slot. When a slot expires, the next id is
 * dequeued and its localized text fetched, or the popup goes idle if the queue is empty. The popup
 * is drawn only while its computed alpha is at full strength.
 */
package dormerix.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.SystemConfig;

public final class AchievementPopup {

    /**
     * Entries are ObjectDrawer objects that carry the achievement id in selectedIndex; the head of
     * the vector is shown next.
     */
    private static Vector queue = new Vector();
    /**
     * Zero means idle; any other value is the Bounds.getTime stamp at which the current slot
     * began.
     */
    private static long lastShowTime = 0;

    private static final int DURATION = 2000;
    private static Image2 popupBackground = null;
    private static String text = new String();

    public static void start() {
        lastShowTime = 0;
        popupBackground = ImageLoader.load("/achi_popup_bg.png");
        if (popupBackground != null) {
            popupBackground.getWidth();
            popupBackground.getHeight();
        }
    }

    /**
     * Queues the popup of achievement id. An idle popup is started with a show time long past, so
     * the next update takes it from the queue.
     */
    public static void add(int id) {
        ObjectDrawer entry = new ObjectDrawer();
        entry.selectedIndex = id;
        queue.addElement(entry);
        if (lastShowTime == 0)
            lastShowTime = 1;
    }

    public static void update() {
        // With lastShowTime at 0 nothing is dequeued here; add sets it.
        if (lastShowTime > 0) {
            long elapsedTime = Bounds.getTime() - lastShowTime;
            if (elapsedTime > DURATION) {
                if (queue.size() > 0) {
                    // Ids below 100 map to one-based string keys, so id 0 reads TID_ACHIEVEMENT_1;
                    // a larger id keeps whatever text was shown before.
                    int msgid = ((ObjectDrawer) queue.elementAt(0)).selectedIndex;
                    queue.removeElementAt(0);
                    lastShowTime = Bounds.getTime();
                    if (msgid < 100) {
                        text = Bounds.strings.get(SystemConfig.locale, "TID_ACHIEVEMENT_" + (msgid + 1));
                    }
                } else {
                    // The slot expired with nothing queued, so the popup stays idle until add runs
                    // again.
                    lastShowTime = 0;
                }
            } else {
                // alpha animation
                long FI_duration = 300;
                long sustain_duration = 1200;
                long FO_duration = 300;

                long alpha = 0;
                // Fade-in ramp in 4096ths: at 150 ms alpha is 0x1000 * 150 / 300 = 0x800.
                if (elapsedTime <= FI_duration) {
                    alpha = 0x1000 * elapsedTime / FI_duration;
                } else if (elapsedTime <= FI_duration + sustain_duration) {
                    alpha = 0x1000;
                } else if (elapsedTime <= FI_duration + sustain_duration + FO_duration) {
                    alpha = 0x1000 - (0x1000 * elapsedTime - (FI_duration + sustain_duration)) / FO_duration;
                } else if (elapsedTime <= DURATION) {
                    alpha = 0;
                }

                // Only full alpha draws anything, which holds from 300 ms through 1500 ms of the
                // slot; nothing is drawn in the other phases.
                if (alpha == 0x1000) {
                    int marginBottom = Bounds.screenHeight;
                    int y = marginBottom;

                    // The background sits bottom-centered on the screen edge, and the text is
                    // centered half the background's height above the bottom, at the background's
                    // vertical middle.
                    Painter.drawSprite(popupBackground, Bounds.screenWidth / 2,
                            y, (Graphics.BOTTOM | Graphics.HCENTER));
                    y -= popupBackground.getHeight() / 2;

                    Canvas.drawText(text, Bounds.screenWidth / 2, y,
                            (Graphics.VCENTER | Graphics.HCENTER),
                            0);
                }
            }
        }
    }
}
