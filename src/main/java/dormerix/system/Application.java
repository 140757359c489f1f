package dormerix.system;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet base: the running instance and its game canvas.
 */
public abstract class Application extends MIDlet {
    /**
     * Set by GameConfig.startApp on its first call.
     */
    public static Application instance;
    public static Displayable engine;

    public static Application getInstance() {
        return instance;
    }

    /**
     * An integer property of the MIDlet, or the default when it is missing or not a number.
     */
    public int getInt(String name, int defaultValue) {
        // getAppProperty reads the MIDlet's JAD or manifest attributes.
        String value = getAppProperty(name);
        if (value == null)
            return defaultValue;
        try {
            // Trimmed so spaces around the number still parse.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
