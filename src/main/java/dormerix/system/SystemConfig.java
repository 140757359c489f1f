/*
 * Builds the options menu from the current language's texts and sends a selection, by item index,
 * to the sound, language, help, credits or reset screen. The settings are static fields that the
 * rest of the game reads. Bounds.reloadTexts builds a new instance so that a language change shows
 * at once.
 */
package dormerix.system;

import dormerix.core.Bounds;
import dormerix.menu.CreditsMenu;
import dormerix.menu.HelpScreen;
import dormerix.menu.LanguageScreen;
import dormerix.menu.MenuScreen;
import dormerix.menu.PauseMenu;
import dormerix.menu.ResetDialog;
import dormerix.menu.SoundOptions;
import dormerix.menu.TitleMenu;
import dormerix.ui.Label;
import dormerix.ui.ScreenManager;
import dormerix.view.Camera;

/**
 * The options screen and the settings it changes; the item order must match selectItem.
 */
public final class SystemConfig extends MenuScreen {
    // Language index in LanguageScreen's order
    public static int locale = 0;
    public static boolean soundOn = true;

    /**
     * Puts language, sound and volume back to their defaults; for example, volume goes back to
     * SoundSettings.defaultVolume, 80.
     */
    public static void resetSettings() {
        locale = 0;
        soundOn = true;
        SoundSettings.volume = SoundSettings.defaultVolume;
    }

    public SystemConfig() {
        // The order of these items fixes the indexes selectItem checks, from 0 for sound to 4 for
        // reset.
        addItem(Bounds.strings.get(locale, "TID_SOUND"));
        addItem(Bounds.strings.get(locale, "TID_LANGUAGE"));
        addItem(Bounds.strings.get(locale, "TID_HELP"));
        addItem(Bounds.strings.get(locale, "ID_CREDITS"));
        addItem(Bounds.strings.get(locale, "TID_RESET"));
        layoutItems();
        setSoftKeys(UiLayout.softKeyLeft, UiLayout.softKeyRight, UiLayout.softKeyCenter, UiLayout.softKeyCenterPressed);
        addItem(new Label(Bounds.strings.get(locale, "TID_OPTIONS")));
    }

    public final void selectItem(int index) {
        ScreenManager next = null;
        if (index == 0)
            next = new SoundOptions();
        else if (index == 1)
            next = new LanguageScreen();
        else if (index == 2)
            next = new HelpScreen();
        else if (index == 3)
            next = new CreditsMenu();
        else if (index == 4)
            next = new ResetDialog();
        // An index outside 0 to 4 leaves next null, so nothing happens.
        if (next != null) {
            // Help and credits come back to this screen
            next.setParent(this);
            ScreenManager.setScreen(next);
        }
    }

    public final boolean onConfirm() {
        selectItem(selectedIndex);
        return true;
    }

    /**
     * Back goes to the pause menu while a race is paused, else to the title.
     */
    public final boolean onCancel() {
        // The cast gives both branches of the conditional the common type ScreenManager.
        ScreenManager.setScreen(Camera.paused ? (ScreenManager) new PauseMenu() : new TitleMenu());
        return true;
    }
}
