/*
 * Delegates to Objects.equals: two nulls are equal, a single null is not.
 */
package t9;

import java.util.Objects;

public final class h_2 {
  /** Null-safe equality. */
  public static boolean a(Object first, Object second) {
    return Objects.equals(first, second);
  }
}
