package dormerix.game;

/**
 * A 2x2 row-vector transform; setRotation(sin, cos) makes transform rotate counter-clockwise by
 * the angle.
 */
final class Matrix2
{
  private float m00;
  private float m01;
  private float m10;
  private float m11;

  /**
   * Reads the input completely before writing, so input and output may be the same object.
   */
  public final void transform(Vector2 paramVector2, Vector2 paramVector21)
  {
    float f = paramVector2.x;
    paramVector21.x = (f * this.m00 + paramVector2.y * this.m10);
    paramVector21.y = (f * this.m01 + paramVector2.y * this.m11);
  }

  public final void setRotation(float paramFloat1, float paramFloat2)
  {
    this.m00 = paramFloat2;
    this.m10 = (-paramFloat1);
    this.m01 = paramFloat1;
    this.m11 = paramFloat2;
  }
}
