/*
 * Provides a mutable 2D float vector with static helpers for rotation, angle, copying and scaling,
 * plus seven shared scratch vectors that BikePhysics reuses within each update.
 */
package dormerix.game;

import dormerix.core.MathUtil;

public final class Vector2
{
  public static Vector2 scratchA = new Vector2();
  public static Vector2 scratchB = new Vector2();
  public static Vector2 scratchC = new Vector2();
  public static Vector2 scratchD = new Vector2();
  public static Vector2 scratchE = new Vector2();
  public static Vector2 scratchF = new Vector2();
  public static Vector2 scratchG = new Vector2();
  public float x;
  public float y;

  /**
   * Returns the old length; a zero vector stays zero.
   */
  public final float normalize()
  {
    float f = (float)Math.sqrt(this.x * this.x + this.y * this.y);
    if (f > 0.0F)
    {
      this.x /= f;
      this.y /= f;
      return f;
    }
    this.x = 0.0F;
    this.y = 0.0F;
    return f;
  }

  /**
   * Works on a copy of source, so destination may be source itself; a positive angle turns
   * counterclockwise.
   */
  public static void rotate(Vector2 source, float degrees, Vector2 destination)
  {
    Vector2 copy = new Vector2();
    copy.x = source.x;
    copy.y = source.y;
    float radians = degrees * 3.1415F / 180.0F;
    Matrix2 rotation = new Matrix2();
    rotation.setRotation((float)Math.sin(radians), (float)Math.cos(radians));
    rotation.transform(copy, destination);
  }

  // angle in degrees (0..360) measured from the x axis, -3000 for a zero vector
  public static float angleOf(Vector2 v)
  {
    if ((v.x == 0.0F) && (v.y == 0.0F))
      return -3000.0F;
    // Vectors whose squared length is at most 1e-6 also count as zero. acos of x/length gives
    // 0..180, and a negative y mirrors that to 180..360.
    float f2 = v.x * v.x + v.y * v.y;
    if (f2 <= 1.0E-006F)
      return -3000.0F;
    float f1 = (float)Math.sqrt(f2);
    float f3 = (float)MathUtil.acos(v.x / f1 * 1.0F + v.y / f1 * 0.0F);
    f1 = f3 * 57.29579F;
    if (v.y < 0.0F)
      f1 = 360.0F - f1;
    f2 = f1;
    if (f1 < 0.0F)
      f2 = f1 + 360.0F;
    return f2;
  }

  public static void set(Vector2 v, float x, float y)
  {
    v.x = x;
    v.y = y;
  }

  public static void copy(Vector2 destination, Vector2 source)
  {
    destination.x = source.x;
    destination.y = source.y;
  }

  public static void scale(Vector2 v, float factor)
  {
    v.x *= factor;
    v.y *= factor;
  }

  public final float length()
  {
    return (float)Math.sqrt(this.x * this.x + this.y * this.y);
  }

  /**
   * Returns the length; for a zero-length source, destination gets source's values unchanged.
   */
  public static float normalizeInto(Vector2 source, Vector2 destination)
  {
    float f = (float)Math.sqrt(source.x * source.x + source.y * source.y);
    if (f > 0.0F)
    {
      destination.x = (source.x / f);
      destination.y = (source.y / f);
      return f;
    }
    destination.x = source.x;
    destination.y = source.y;
    return f;
  }
}
