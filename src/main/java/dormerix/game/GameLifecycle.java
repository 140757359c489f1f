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

  /**
   * Loads career and achievement data before seeding the random source. The seed is the clock
   * modulo 1000, so it falls in -999..999.
   */
  public final int init()
  {
    Career.reset();
    Career.load();
    AchievementStore.load();
    AchievementPopup.start();
    RandomSource.reset();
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
  public final int stepLoading(String paramString)
  {
    try
    {
      if (this.loadStep == 0)
      {
        InputStream localInputStream = ResourceLoader.open(paramString);
        // A missing resource fails without advancing, so another call tries to open it again.
        if (localInputStream == null)
          return 0;
        this.stream = new DataInputStream(localInputStream);
        System.out.println(new StringBuffer().append("Open ").append(paramString).append(" ok...").toString());
        this.loadStep = 1;
      }
      else if (this.loadStep == 1)
      {
        if (this.stream != null)
        {
          RaceScreen.track = new Level();
          RaceScreen.track.load(this.stream);
          System.out.println(new StringBuffer().append("Loading ").append(paramString).append(" ok...").toString());
        }
        this.loadStep = 2;
      }
      else if (this.loadStep == 2)
      {
        RaceScreen.setupCamera();
        this.loadStep = 3;
        System.out.println(new StringBuffer().append("Load1 ").append(paramString).append(" ok...").toString());
      }
      else if (this.loadStep == 3)
      {
        RaceScreen.startRace();
        this.loadStep = 4;
        System.out.println(new StringBuffer().append("Load2 ").append(paramString).append(" ok...").toString());
      }
      return 1;
    }
    catch (Exception localException)
    {
      Alert.show(16, "Engine loading error!!!");
      System.out.println("stepLoading ERROR !!!!!!!");
      return 0;
    }
  }

  /**
   * Shows the HUD and switches bounds state before closing the stream; it returns 1 even when
   * closing fails.
   */
  public final int endLoading(String paramString)
  {
    ScreenManager.setScreen(RaceScreen.hud = new GameHud());
    Bounds.gameState = 4;
    Bounds.applyState();
    try
    {
      this.stream.close();
    }
    catch (Exception localException)
    {
      Alert.show(16, "Engine loading error!!!");
      System.out.println("endLoading ERROR !!!!!!!");
      return 1;
    }
    System.out.println(new StringBuffer().append("EndLoading ").append(paramString).append(" ok...").toString());
    return 1;
  }

  public final void update(long paramLong)
  {
    RaceScreen.update((int)paramLong);
  }

  public final void draw()
  {
    try
    {
      RaceScreen.render();
      return;
    }
    catch (Exception localException)
    {
      localException.getMessage();
      System.out.println(new StringBuffer().append("run: Exception on drawGamePlay ! ").append(localException.getMessage()).toString());
    }
  }

  /**
   * Type 1 presses steer by screen half. Type 0 releases on a half clear steering only if it
   * matches that half, so releasing one side does not cancel the other.
   */
  public final void onPointer(PointerEvent paramPointerEvent)
  {
    try
    {
      if (paramPointerEvent.type == 1)
      {
        if (paramPointerEvent.x < Bounds.screenWidth / 2)
        {
          RaceScreen.car.steer = -1;
          return;
        }
        RaceScreen.car.steer = 1;
        return;
      }
      if (paramPointerEvent.type == 0)
      {
        if (paramPointerEvent.x < Bounds.screenWidth / 2)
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
    catch (Exception localException)
    {
    }
  }

  public final void onKey(KeyEvent paramKeyEvent)
  {
    // Keys 2 or 52 steer left and 5 or 54 steer right; releasing any key stops steering.
    if (paramKeyEvent.pressed)
    {
      if ((paramKeyEvent.keyCode == 2) || (paramKeyEvent.keyCode == 52))
        RaceScreen.car.steer = -1;
      else if ((paramKeyEvent.keyCode == 5) || (paramKeyEvent.keyCode == 54))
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
