/*
 * Asks whether to turn sound on. The localised prompt is split into lines at the screen width and
 * drawn from mid-height downwards, one font line apart. Confirm and fire enable sound, and cancel
 * disables it. Each of them sets SystemConfig.soundOn, adjusts SoundSettings.volume and then opens
 * a new SystemConfig screen.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.system.SoundSettings;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;
import dormerix.ui.ScreenManager;
import java.util.Vector;

public final class SoundOptions extends BaseScreen {
    private Vector labels = new Vector();

    public SoundOptions() {
        useBackground = false;
        showHeader = false;
        setSoftKeys(UiLayout.softKeyLeft, UiLayout.softKeyRight, 
            UiLayout.softKeyCancel, UiLayout.softKeyCancelPressed);
        labels = Canvas.wrapText(
            Bounds.strings.get(SystemConfig.locale, "TID_ENABLESOUND"), "+", Bounds.screenWidth, 0);
    }

    public final void render() {
        int lineHeight = Bounds.font.getHeight();
        for(int i = 0; i < labels.size(); i++) {
            Canvas.drawText((String)labels.elementAt(i), 
                width >> 1, Bounds.screenHeight / 2 + i * lineHeight, 3, 0);
        }
    }

    // enables sound
    public final boolean onConfirm() {
        Bounds.audio.enableSound();
        // A volume of 0 would leave sound enabled but silent, so it is raised to the default
        // volume; a volume that is not zero is kept.
        if(SoundSettings.volume == 0) {
            SoundSettings.volume = SoundSettings.defaultVolume;
        }
        SystemConfig.soundOn = true;
        pushOptions();
        return true;
    }

    // disables sound
    public final boolean onCancel() {
        Bounds.audio.disableSound();
        if(SoundSettings.volume != 0) {
            SoundSettings.volume = 0;
        }
        SystemConfig.soundOn = false;
        pushOptions();
        return true;
    }

    public final boolean pressRightButton() {
        // The right button behaves like a press of the left soft key.
        return pressLeftSoftKey();
    }

    public final boolean onFire() {
        return onConfirm();
    }
    
    private static void pushOptions() {
        ScreenManager.setScreen(new SystemConfig());
    }
}
