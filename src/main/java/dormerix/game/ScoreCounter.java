package dormerix.game;

/**
 * Score counter: reset() clears phase and limits but not score.
 */
public final class ScoreCounter
{
  public int score;
  public int phase;
  int minLimit;
  int maxLimit;
  public int count;
  public float offsetX;
  public float offsetY;
  public float targetX;
  public float targetY;
  public float ratio = 0.0F;

  public final void reset()
  {
    this.phase = 0;
    this.minLimit = -1;
    this.maxLimit = 1;
    this.ratio = 0.0F;
  }

  /**
   * The score is clamped at zero, so a penalty never makes it negative.
   */
  public final void add(int paramInt)
  {
    this.score += paramInt;
    if (this.score < 0)
      this.score = 0;
  }
}
