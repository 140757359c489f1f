/*
 * Holds two private static flags, paused and muted, both starting false.
 */
package dormerix.game;

public final class InputFlags
{
  private static boolean paused = false;
  private static boolean muted = false;

  public static void clear()
  {
  }
}
