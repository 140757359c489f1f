/*
 * Holds at most one MMAPI Player. playIntro closes the previous player before creating a new one,
 * and disableSound closes it. volume, on VolumeControl's 0 to 100 scale, is applied only when a
 * player starts.
 */
package dormerix.system;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Sound output: the volume and the intro sound, played through MMAPI while sound is on.
 */
public final class SoundSettings {
    public static int defaultVolume = 80;
    public static int volume = defaultVolume;
    private Player player;

    public void playIntro() {
        if (!SystemConfig.soundOn)
            return;
        stopAll();
        try {
            player = Manager.createPlayer(ResourceLoader.open("/intro.wav"), "audio/x-wav");
            player.realize();
            VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
            // Some players have no volume control; the sound then plays at its own level.
            if (control != null)
                control.setLevel(volume);
            player.start();
        } catch (Exception e) {
            // Any failure, such as a missing resource or an unsupported format, is printed and the
            // game goes on silently.
            System.out.println("No sound: " + e);
        }
    }

    public void stopAll() {
        if (player != null)
            player.close();
        player = null;
    }

    public void enableSound() {
        SystemConfig.soundOn = true;
    }

    public void disableSound() {
        SystemConfig.soundOn = false;
        stopAll();
    }
}
