package dormerix.core;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

import dormerix.system.Application;

/**
 * Shows a message over the game for a moment; type 16 marks an error.
 */
public final class Alert {

    public static void show(int type, String text) {
        javax.microedition.lcdui.Alert alert = new javax.microedition.lcdui.Alert(null, text, null,
                type == 16 ? AlertType.ERROR : AlertType.INFO);
        // The canvas is passed as the next screen, so the game comes back when the alert closes.
        Display.getDisplay(Application.instance).setCurrent(alert, Application.engine);
    }
}
