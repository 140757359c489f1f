/*
 * Starts the game once per JVM, then walks the title menu's play, options and exit entries, backs
 * out of each with the right soft key and checks that the title menu returns. Options opens with
 * the left soft key, the other two with fire.
 */
package dormerix.system;

import static dormerix.system.GameRunner.*;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.core.Bounds;
import dormerix.menu.ExitConfirmMenu;
import dormerix.menu.GameModeMenu;
import dormerix.menu.TitleMenu;

public class GameStartTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    @Test
    public void titleMenuOpensPlayOptionsAndExitAndComesBack() {
        assertTrue(Bounds.demo);
        action(Canvas.FIRE);
        waitForScreen(GameModeMenu.class);
        press(RIGHT_SOFT);
        waitForScreen(TitleMenu.class);

        down(1);
        press(LEFT_SOFT);
        waitForScreen(SystemConfig.class);
        press(RIGHT_SOFT);
        waitForScreen(TitleMenu.class);

        down(2);
        action(Canvas.FIRE);
        waitForScreen(ExitConfirmMenu.class);
        press(RIGHT_SOFT);
        waitForScreen(TitleMenu.class);
    }
}
