/*
 * Lists the five play modes. On selection it sets the statics RaceScreen.playType and
 * RaceScreen.mode before switching screens, so the next screen can read them. Items are added in
 * the same order as the index fields, so the selectedIndex that onConfirm passes lines up with
 * those fields. The constructor releases all loaded images before it loads the menu background,
 * and cancel returns to TitleMenu.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.game.RaceScreen;
import dormerix.graphics.ImageLoader;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;
import dormerix.ui.Label;
import dormerix.ui.ScreenManager;

public final class GameModeMenu extends MenuScreen {
    private int careerIndex = 0;
    private int scoreRunIndex = 1;
    private int topDriftIndex = 2;
    private int timedIndex = 3;
    private int obstacleRunIndex = 4;
    
    public GameModeMenu() {
        ImageLoader.releaseAll();
        useBackground = true;
        showLogo = false;
        UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");
        
        // The order of these calls must match careerIndex through obstacleRunIndex; reordering
        // them changes which mode each entry starts.
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_CAREER"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_SCORE_RUN"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_TOP_DRIFT"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_TIMED"));
        addItem(Bounds.strings.get(SystemConfig.locale, "TID_OBSTACLE_RUN"));
        layoutItems();
        setSoftKeys(UiLayout.softKeyLeft, UiLayout.softKeyRight, 
            UiLayout.softKeyCenter, UiLayout.softKeyCenterPressed);
        addItem(new Label(Bounds.strings.get(SystemConfig.locale, "ID_MAIN_MENU")));
    }
    
    @Override
    public final void paint() {
        super.paint();
    }

    @Override
    public final void selectItem(int index) {
        // Career uses play type 0 and goes to the main menu; the other modes use play type 1 and
        // set their own mode for car selection.
        if(index == 0) {
            RaceScreen.playType = 0;
            ScreenManager.setScreen(new MainMenu());
        } else if(index == scoreRunIndex) {
            RaceScreen.playType = 1;
            // Mode numbers 0 to 3 follow the item order after career; GameHud treats mode 1 as a
            // best drift display.
            RaceScreen.mode = 0;
            ScreenManager.setScreen(new CarSelectScreen());
        } else if(index == topDriftIndex) {
            RaceScreen.playType = 1;
            RaceScreen.mode = 1;
            ScreenManager.setScreen(new CarSelectScreen());
        } else if(index == timedIndex) {
            RaceScreen.playType = 1;
            RaceScreen.mode = 2;
            ScreenManager.setScreen(new CarSelectScreen());
        } else if(index == obstacleRunIndex) {
            RaceScreen.playType = 1;
            RaceScreen.mode = 3;
            ScreenManager.setScreen(new CarSelectScreen());
        }
    }
    
    @Override
    public final boolean onConfirm() {
        // Example: with the third entry highlighted, selectedIndex is 2, which equals
        // topDriftIndex, so playType becomes 1, mode becomes 1 and CarSelectScreen opens.
        selectItem(selectedIndex);
        return true;
    }

    @Override
    public final boolean onCancel() {
        ScreenManager.setScreen(new TitleMenu());
        return true;
    }
}
