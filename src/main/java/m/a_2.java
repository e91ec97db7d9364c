/*
 * Joins prefix, the decimal number and suffix: c(5, "p", "s") gives "p5s".
 */
package m;

public final class a_2 {
  public static String c(int n, String prefix, String suffix) {
    return prefix + n + suffix;
  }
}
