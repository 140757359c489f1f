/*
 * Checks that exit saves the career only when confirmed. Declining leaves no UserCareer store,
 * while confirming writes the stores, and reloading reads back the marker values.
 */
package dormerix.system;

import static dormerix.system.GameRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.game.Career;
import dormerix.menu.ExitConfirmMenu;
import dormerix.menu.TitleMenu;

public class SaveTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    @Test
    public void exitAsksThenSavesTheProgressAndEndsTheGame() {
        Career.money = 1234;
        Career.currentSlot = 2;
        Career.slotScores[5] = 3;
        down(2);
        action(Canvas.FIRE);
        waitForScreen(ExitConfirmMenu.class);
        press(RIGHT_SOFT);
        waitForScreen(TitleMenu.class);
        // Declining must not have saved anything.
        assertNull(RecordStore.open("UserCareer"));

        down(2);
        action(Canvas.FIRE);
        waitForScreen(ExitConfirmMenu.class);
        // the game ends, so no frame follows this key
        hold(LEFT_SOFT);
        release(LEFT_SOFT);
        // The Achievements store appearing shows that exit has written its records.
        waitFor(() -> RecordStore.open("Achievements") != null);
        // Resetting first means the asserted values can only come from the saved record.
        Career.reset();
        Career.load();
        assertEquals(1234, Career.money);
        assertEquals(2, Career.currentSlot);
        assertEquals(3, Career.slotScores[5]);
    }
}
