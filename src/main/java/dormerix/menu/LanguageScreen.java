/*
 * Lists eight languages and switches the game's text bundle and locale to the one picked. An item
 * command of 1000 or more and onBack both end in selectItem. selectItem sets SystemConfig.locale
 * and then has Bounds reload its texts.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.TextBundleLoader;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class LanguageScreen extends MenuScreen {

    public LanguageScreen() {
        useBackground = false;
        showFrame = false;
        // Item labels are read in the locale active when this screen is built.
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_LANGUAGE_ENGLISH"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_LANGUAGE_GERMAN"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_LANGUAGE_FRENCH"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_LANGUAGE_ITALIAN"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_LANGUAGE_SPANISH"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_LANGUAGE_PORTUGUESE"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_LANGUAGE_BRASIL"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_LANGUAGE_TURKISH"));
        layoutItems();
        setSoftKeys(UiLayout.okIcon, UiLayout.okIconPressed, null, null);
    }


    public final void selectItem(int language) {
        // Index 0 keeps the bundle already in Bounds.strings. Every other index first loads its
        // bundle from /gameTexts.EEE, before the locale changes.
        if(language != 0)
            Bounds.strings = TextBundleLoader.load("/gameTexts.EEE", language);
        SystemConfig.locale = language;
        Bounds.reloadTexts();
    }

    public final boolean handleKey(int command, boolean repeat) {
        // item commands start at 1000; the offset is the language index
        if(command >= 1000) {
            selectItem(command - 1000);
            return true;
        } else {
            return super.handleKey(command, repeat);
        }
    }

    public final boolean onConfirm() {
        // Returning false leaves the confirm key unhandled by this screen.
        return false;
    }

    public final boolean onBack() {
        // Applies whichever row is highlighted, through the same selectItem path as a direct item
        // command.
        selectItem(selectedIndex);
        return true;
    }
}
