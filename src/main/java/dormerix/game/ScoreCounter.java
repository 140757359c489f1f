package dormerix.game;

/**
 * Race counters: reset() ends the current drift and starts the cooldown, but keeps timeLeft.
 */
public final class ScoreCounter
{
  public int timeLeft;
  public int driftTime;
  int timeSinceDrift;
  int cooldown;
  public int totalDriftTime;
  public float pointScore;
  public float bestDrift;
  public float baseMultiplier;
  public float multiplier;
  public float driftPoints = 0.0F;

  public final void reset()
  {
    this.driftTime = 0;
    this.timeSinceDrift = -1;
    this.cooldown = 1;
    this.driftPoints = 0.0F;
  }

  /**
   * The time left is clamped at zero, so a penalty never makes it negative.
   */
  public final void add(int time)
  {
    this.timeLeft += time;
    if (this.timeLeft < 0)
      this.timeLeft = 0;
  }
}
