/*
 * Holds a 2x2 rotation matrix: setRotation fills it from a sine and cosine, and transform applies
 * it counterclockwise to a vector.
 */
package dormerix.game;

final class Matrix2
{
  private float m00;
  private float m01;
  private float m10;
  private float m11;

  public final void transform(Vector2 input, Vector2 output)
  {
    float x = input.x;
    output.x = (x * this.m00 + input.y * this.m10);
    output.y = (x * this.m01 + input.y * this.m11);
  }

  public final void setRotation(float sin, float cos)
  {
    this.m00 = cos;
    this.m10 = (-sin);
    this.m01 = sin;
    this.m11 = cos;
  }
}
