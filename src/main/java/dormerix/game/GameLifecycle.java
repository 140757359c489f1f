/*
 * Runs the race screen's lifecycle and input. init restores career and achievement data and seeds
 * the random source; startLoading resets the staged loader, and each stepLoading call does one
 * stage; endLoading shows the HUD and closes the stream opened at stage 0. The touch and key
 * handlers only set the bike's steer value.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.InputStream;

import dormerix.core.Alert;
import dormerix.core.Bounds;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.core.RandomSource;
import dormerix.graphics.ImageLoader;
import dormerix.menu.GameHud;
import dormerix.ui.ScreenManager;
import dormerix.system.ResourceLoader;
import dormerix.view.GameState;

public final class GameLifecycle extends GameState
{
  private DataInputStream stream = null;
  private int loadStep = 0;

  public final int init()
  {
    Career.reset();
    Career.load();
    AchievementStore.load();
    AchievementPopup.start();
    RandomSource.reset();
    // The int cast binds before %, so the seed lies in -999..999.
    RandomSource.setSeed((int)System.currentTimeMillis() % 1000);
    return RaceScreen.getMaxPlayers();
  }

  public final int startLoading()
  {
    ImageLoader.releaseAll();
    ImageLoader.load("/gameplay/black.png");
    this.stream = null;
    this.loadStep = 0;
    return 1;
  }

  // loads the level one step per call
  public final int stepLoading(String mapName)
  {
    try
    {
      // Stage 0 opens the map and returns 0 if it is missing, 1 parses the Level, 2 sets up the
      // camera, 3 starts the race; after that each call just returns 1. Any exception shows an
      // alert and returns 0.
      if (this.loadStep == 0)
      {
        InputStream input = ResourceLoader.open(mapName);
        if (input == null)
          return 0;
        this.stream = new DataInputStream(input);
        System.out.println("Open " + mapName + " ok...");
        this.loadStep = 1;
      }
      else if (this.loadStep == 1)
      {
        if (this.stream != null)
        {
          RaceScreen.track = new Level();
          RaceScreen.track.load(this.stream);
          System.out.println("Loading " + mapName + " ok...");
        }
        this.loadStep = 2;
      }
      else if (this.loadStep == 2)
      {
        RaceScreen.setupCamera();
        this.loadStep = 3;
        System.out.println("Load1 " + mapName + " ok...");
      }
      else if (this.loadStep == 3)
      {
        RaceScreen.startRace();
        this.loadStep = 4;
        System.out.println("Load2 " + mapName + " ok...");
      }
      return 1;
    }
    catch (Exception e)
    {
      Alert.show(16, "Engine loading error!!!");
      System.out.println("stepLoading ERROR !!!!!!!");
      return 0;
    }
  }

  /**
   * A failed close shows the alert but still returns 1.
   */
  public final int endLoading(String mapName)
  {
    ScreenManager.setScreen(RaceScreen.hud = new GameHud());
    Bounds.gameState = 4;
    Bounds.applyState();
    try
    {
      this.stream.close();
    }
    catch (Exception e)
    {
      Alert.show(16, "Engine loading error!!!");
      System.out.println("endLoading ERROR !!!!!!!");
      return 1;
    }
    System.out.println("EndLoading " + mapName + " ok...");
    return 1;
  }

  public final void update(long elapsedTime)
  {
    RaceScreen.update((int)elapsedTime);
  }

  public final void draw()
  {
    try
    {
      RaceScreen.render();
      return;
    }
    catch (Exception e)
    {
      System.out.println("run: Exception on drawGamePlay ! " + e.getMessage());
    }
  }

  /**
   * A press on the left half steers -1, on the right half +1. A release clears steer only if it
   * points to that half, so releasing the other side keeps the current turn.
   */
  public final void onPointer(PointerEvent event)
  {
    try
    {
      if (event.type == 1)
      {
        if (event.x < Bounds.screenWidth / 2)
        {
          RaceScreen.car.steer = -1;
          return;
        }
        RaceScreen.car.steer = 1;
        return;
      }
      if (event.type == 0)
      {
        if (event.x < Bounds.screenWidth / 2)
        {
          if (RaceScreen.car.steer >= 0)
            return;
          RaceScreen.car.steer = 0;
          return;
        }
        if (RaceScreen.car.steer <= 0)
          return;
        RaceScreen.car.steer = 0;
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Keys 2 and 52 steer left, 5 and 54 right; releasing any key centres the steering.
   */
  public final void onKey(KeyEvent event)
  {
    if (event.pressed)
    {
      if ((event.keyCode == 2) || (event.keyCode == 52))
        RaceScreen.car.steer = -1;
      else if ((event.keyCode == 5) || (event.keyCode == 54))
        RaceScreen.car.steer = 1;
      if ((!Bounds.active) && (ScreenManager.getCurrent() == null))
        return;
    }
    else
    {
      RaceScreen.car.steer = 0;
    }
  }
}
