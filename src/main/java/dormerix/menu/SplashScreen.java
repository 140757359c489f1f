/*
 * Shows the splash image, a loading caption and, when Bounds.demo is set, a free trial banner
 * while the game starts. render calls Bounds.tick on every frame and calls Bounds.onSplashDone
 * once, on the second frame. Once update has counted more than 3000 milliseconds, it clears the
 * current screen and resets game and progress state. It then plays the intro unless the
 * configuration is the full version, and in demo mode it settles the time and game limits.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.Application;
import dormerix.system.GameConfig;
import dormerix.system.SystemConfig;
import dormerix.ui.ScreenManager;

public final class SplashScreen extends ScreenManager {
    private Image2 splashImage = null;
    private int elapsedMs = 0;
    private int frameCount = 0;
    
    public SplashScreen() {
        splashImage = ImageLoader.load("/splash.png");
        elapsedMs = 0;
    }
    
    @Override
    public final void paint() {}

    @Override 
    public final void paintOverlay() {}

    @Override
    public final void render() {
        Painter.setColor(0);
        Painter.fillRect(0, 0, Bounds.screenWidth, Bounds.screenHeight);
        
        if(splashImage != null) {
            Painter.drawSprite(splashImage, Bounds.screenWidth / 2, Bounds.screenHeight / 2, 3);
        }
        
        int fontHeight = Bounds.font.getHeight();
        Canvas.drawText(Bounds.strings.get(SystemConfig.locale, "TID_LOADING"), 
            Bounds.screenWidth / 2, Bounds.screenHeight - 3 * fontHeight / 2, 17, 0);
        
        Bounds.tick();
        
        if(Bounds.demo) {
            Painter.setColor(-1);
            Painter.fillRect(0, Bounds.screenHeight / 2, Bounds.screenWidth, fontHeight);
            Canvas.drawText(Bounds.strings.get(SystemConfig.locale, "ID_FREE_TRIAL"), 
                Bounds.screenWidth / 2, Bounds.screenHeight / 2, 17, 0);
        }
        
        frameCount++;
        // Testing == 2 rather than >= 2 makes this run only once, after one full frame has already
        // been drawn.
        if(frameCount == 2) {
            Bounds.onSplashDone();
        }
    }

    @Override
    public final void update(int deltaTime) {
        elapsedMs += deltaTime;
        if(elapsedMs > 3000) {
            // The current screen is cleared before the resets, so no screen is active while they
            // run.
            ScreenManager.setScreen((ScreenManager) null);
            Bounds.resetGame();
            Bounds.resetProgress();
            
            if(!((GameConfig)Application.instance).fullVersion) {
                Bounds.audio.playIntro();
            }
            
            if(Bounds.demo) {
                // A limit of -1 means none has been set yet, so it is read from the DemoTimeLimit
                // property, which defaults to -1; a limit that is already set counts as limited.
                // Example: a property value of 300 becomes 300000 milliseconds.
                if(Bounds.demoTimeLimit == -1) {
                    Bounds.demoTimeLimit = Application.getInstance().getInt("DemoTimeLimit", -1);
                    if(Bounds.demoTimeLimit != -1) {
                        Bounds.demoTimeLimited = true;
                        // limit is given in seconds
                        Bounds.demoTimeLimit *= 1000;
                    }
                } else {
                    Bounds.demoTimeLimited = true;
                }
                
                if(Bounds.demoGameLimit == -1) {
                    Bounds.demoGameLimit = Application.getInstance().getInt("DemoGameLimit", -1);
                    if(Bounds.demoGameLimit != -1) {
                        Bounds.demoGameLimited = true;
                    }
                } else {
                    Bounds.demoGameLimited = true;
                }
            }
        }
    }
}
