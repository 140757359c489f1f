/*
 * Builds the static obstacle list from level layer 9 and holds each obstacle's position and hit
 * flag, which BikePhysics reads and sets.
 */
package dormerix.game;

import java.util.Vector;

import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;

public final class Obstacle
{
  public float posX;
  public float posY;
  public int kind;
  public int variant;
  public Image2 sprite;
  public int hit = 0;
  static Vector obstacles;

  public Obstacle()
  {
    this.hit = 0;
  }

  public static void loadObstacles(Level paramLevel)
  {
    obstacles = new Vector();
    Sprite localSprite;
    // Sprite ids run from 5001 upward, and the scan stops at the first missing id or after 5999;
    // sprite width becomes kind, height becomes variant, and mode 2 uses a different image.
    for (int j = 5001; (j < 6000) && ((localSprite = paramLevel.layers[9].findSprite(j)) != null); j++)
    {
      Obstacle localObstacle = new Obstacle();
      localObstacle.posX = localSprite.x;
      localObstacle.posY = localSprite.y;
      localObstacle.variant = localSprite.height;
      localObstacle.kind = localSprite.width;
      if (RaceScreen.mode == 2)
        localObstacle.sprite = ImageLoader.load("/gameplay/NORMALOBJECTS/timed.png");
      else
        localObstacle.sprite = ImageLoader.load("/gameplay/NORMALOBJECTS/obstacle.png");
      obstacles.addElement(localObstacle);
    }
    System.out.println(new StringBuffer().append("OBSTACLES COUNT = ").append(obstacles.size()).toString());
  }
}
