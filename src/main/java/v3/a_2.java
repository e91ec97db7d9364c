/*
 * Declares the plain-set and compare-and-set operations on a future's value, listener and waiter
 * fields that h_2.s implements, plus a static number formatter for the widgets.
 */
package v3;

import o.d_2;
import o.g_2;
import o.h_2;

/** Works on a future's state; also formats numbers for the widgets. */
public abstract class a_2 {
  public abstract void P(g_2 node, g_2 next);

  public abstract void Q(g_2 node, Thread newValue);

  public abstract boolean i(h_2 queue, d_2 expect, d_2 update);

  public abstract boolean j(h_2 queue, Object expect, Object update);

  public abstract boolean k(h_2 queue, g_2 expect, g_2 update);

  /** The number in the default locale's digits, without grouping. */
  public static String d(int number) {
    return String.format("%d", number);
  }
}
