package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.TextBundleLoader;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

/**
 * Lists languages in index order; an entry's position must match the language index passed to the
 * text loader.
 */
public final class LanguageScreen extends MenuScreen {

    public LanguageScreen() {
        useBackground = false;
        showFrame = false;
        addEntry(Bounds.textBundle.getText(SystemConfig.language, "TID_LANGUAGE_ENGLISH"));
        addEntry(Bounds.textBundle.getText(SystemConfig.language, "TID_LANGUAGE_GERMAN"));
        addEntry(Bounds.textBundle.getText(SystemConfig.language, "TID_LANGUAGE_FRENCH"));
        addEntry(Bounds.textBundle.getText(SystemConfig.language, "TID_LANGUAGE_ITALIAN"));
        addEntry(Bounds.textBundle.getText(SystemConfig.language, "TID_LANGUAGE_SPANISH"));
        addEntry(Bounds.textBundle.getText(SystemConfig.language, "TID_LANGUAGE_PORTUGUESE"));
        addEntry(Bounds.textBundle.getText(SystemConfig.language, "TID_LANGUAGE_BRASIL"));
        addEntry(Bounds.textBundle.getText(SystemConfig.language, "TID_LANGUAGE_TURKISH"));
        refresh();
        setSoftkeys(UiLayout.okIcon, UiLayout.okIconPressed, null, null);
    }


    /**
     * Language 0 keeps the current bundle, so switching back to it needs that bundle to already
     * hold its texts.
     */
    public final void selectItem(int language) {
        if(language != 0)
            Bounds.textBundle = TextBundleLoader.load("/gameTexts.EEE", language);
        SystemConfig.language = language;
        // Reload after setting the language so cached texts pick up the new bundle.
        Bounds.reloadTexts();
    }

    public final boolean handleCommand(int command, boolean repeat) {
        // item commands start at 1000; the offset is the language index
        if(command >= 1000) {
            selectItem(command - 1000);
            return true;
        } else {
            return super.handleCommand(command, repeat);
        }
    }

    /**
     * Returns false so the confirm key is not consumed here.
     */
    public final boolean onConfirm() {
        return false;
    }

    /**
     * The OK softkey maps here and applies the highlighted entry.
     */
    public final boolean onBack() {
        selectItem(selectedIndex);
        return true;
    }
}
