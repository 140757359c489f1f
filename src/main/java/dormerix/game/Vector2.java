package dormerix.game;

import dormerix.core.MathUtil;

/**
 * The static scratch vectors are shared by every caller, so any value in them is overwritten by
 * the next user and must not be kept across calls.
 */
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
   * Rotates counter-clockwise by degrees. The input is copied first, so the source and destination
   * may be the same vector.
   */
  public static void rotate(Vector2 paramVector2, float paramFloat, Vector2 paramVector21)
  {
    Vector2 localVector2 = new Vector2();
    localVector2.x = paramVector2.x;
    localVector2.y = paramVector2.y;
    paramFloat = paramFloat * 3.1415F / 180.0F;
    Matrix2 localMatrix2 = new Matrix2();
    localMatrix2.setRotation((float)Math.sin(paramFloat), (float)Math.cos(paramFloat));
    localMatrix2.transform(localVector2, paramVector21);
  }

  // angle in degrees (0..360) measured from the x axis, -3000 for a zero vector
  public static float angleOf(Vector2 paramVector2)
  {
    if ((paramVector2.x == 0.0F) && (paramVector2.y == 0.0F))
      return -3000.0F;
    float f2 = paramVector2.x * paramVector2.x + paramVector2.y * paramVector2.y;
    if (f2 <= 1.0E-006F)
      return -3000.0F;
    float f1 = (float)Math.sqrt(f2);
    // The dot product with the x axis gives 0..180 degrees; a negative y mirrors that into
    // 180..360.
    float f3 = (float)MathUtil.acos(paramVector2.x / f1 * 1.0F + paramVector2.y / f1 * 0.0F);
    f1 = f3 * 57.29579F;
    if (paramVector2.y < 0.0F)
      f1 = 360.0F - f1;
    f2 = f1;
    if (f1 < 0.0F)
      f2 = f1 + 360.0F;
    return f2;
  }

  public static void set(Vector2 paramVector2, float paramFloat1, float paramFloat2)
  {
    paramVector2.x = paramFloat1;
    paramVector2.y = paramFloat2;
  }

  public static void copy(Vector2 paramVector21, Vector2 paramVector22)
  {
    paramVector21.x = paramVector22.x;
    paramVector21.y = paramVector22.y;
  }

  public static void scale(Vector2 paramVector2, float paramFloat)
  {
    paramVector2.x *= paramFloat;
    paramVector2.y *= paramFloat;
  }

  public final float length()
  {
    return (float)Math.sqrt(this.x * this.x + this.y * this.y);
  }

  /**
   * A zero-length input is copied unchanged and 0 is returned.
   */
  public static float normalizeInto(Vector2 paramVector2, Vector2 paramVector21)
  {
    float f = (float)Math.sqrt(paramVector2.x * paramVector2.x + paramVector2.y * paramVector2.y);
    if (f > 0.0F)
    {
      paramVector21.x = (paramVector2.x / f);
      paramVector21.y = (paramVector2.y / f);
      return f;
    }
    paramVector21.x = paramVector2.x;
    paramVector21.y = paramVector2.y;
    return f;
  }
}
