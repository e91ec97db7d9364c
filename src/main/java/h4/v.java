/*
 * Clamps an int to 0..max; a negative max yields 0, since min(value, max) falls below 0 and max(0,
 * ...) lifts it.
 */
package h4;

public final class v {
  /** The value kept within 0..max. */
  public static int p(int value, int max) {
    return Math.max(0, Math.min(value, max));
  }
}
