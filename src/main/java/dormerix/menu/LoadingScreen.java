/*
 * Shows a progress bar while the chosen race map loads over several frames, then hands over to the
 * race. update adds one to progress on each call, and render draws the bar with its fill scaled to
 * progress out of 50. render also drives the map loader at fixed counts. At 3 it releases all
 * images and starts loading. At 5, 6, 8 and 10 it steps the loader for the map file. From 50 on it
 * ends loading, sets Bounds.gameState to 4 and sets finished.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.game.RaceScreen;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class LoadingScreen extends BaseScreen {
    private int barColor = 1454379;
    private int barHeight = 30;
    private int fillColor = -15622800;
    private int fillHeight = 22;
    private int progress = 0;
    private int unusedCounter = 0;
    private String loadingText;
    
    public LoadingScreen() {
        useBackground = false;
        Bounds.audio.stopAll();
        progress = 0;
        loadingText = Bounds.strings.get(SystemConfig.locale, "TID_LOADING");
    }

    public final void onExit() {}

    @Override
    public final void paintOverlay() {}

    @Override
    public final void render() {
        // The bar sits half a soft key height above the bottom edge. The two strips in barColor
        // are its top and bottom borders, each (barHeight - fillHeight) / 2 tall, which is 4
        // pixels with the defaults, and the fill lies between them.
        int barY = Bounds.screenHeight - UiLayout.softKeyLeft.getHeight() / 2 - barHeight;
        
        Painter.setColor(barColor);
        Painter.fillRect(0, barY, Bounds.screenWidth, (barHeight - fillHeight) / 2);
        Painter.fillRect(0, barY + barHeight - (barHeight - fillHeight) / 2, 
                Bounds.screenWidth, (barHeight - fillHeight) / 2);
        
        Painter.setColor(fillColor);
        int fillY = barY + (barHeight - fillHeight) / 2;
        // Example: on a 240 pixel wide screen at progress 25 the fill is 120 pixels wide; at 50 it
        // spans the whole width.
        int fillWidth = (progress * Bounds.screenWidth) / 50;
        Painter.fillRect(0, fillY, fillWidth, fillHeight);
        
        Canvas.drawText(loadingText, Bounds.screenWidth / 2, fillY + fillHeight / 2, 3, 0);
        
        // Map files are numbered from 1, so mapIndex 0 loads /map1.lrs.
        String mapName = "/map" + (RaceScreen.mapIndex + 1) + ".lrs";
        
        // loading is spread over several frames
        if(progress == 3) {
            ImageLoader.releaseAll();
            Bounds.mapLoader.startLoading();
        }
        
        if(progress == 5) Bounds.mapLoader.stepLoading(mapName);
        if(progress == 6) Bounds.mapLoader.stepLoading(mapName);
        if(progress == 8) Bounds.mapLoader.stepLoading(mapName);
        if(progress == 10) Bounds.mapLoader.stepLoading(mapName);
        
        if(progress >= 50) {
            Bounds.mapLoader.endLoading(mapName);
            Bounds.gameState = 4;
            finished = true;
        }
    }

    @Override
    public final void update(int deltaTime) {
        progress++;
    }
}
