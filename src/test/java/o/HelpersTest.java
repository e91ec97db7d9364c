/*
 * Runs the same compare-and-set checks on the helper that h_2 chose and on f_2, and checks the
 * reflective handle in n9.a_2.
 */
package o;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpersTest {
  @Test
  public void fieldUpdatersChangeTheFuturesState() {
    // Passes only when the static initializer's field updaters resolved, not the f_2 fallback.
    assertTrue(h_2.s instanceof e_2);
    check(h_2.s);
  }

  @Test
  public void lockingChangesTheFuturesState() {
    check(new f_2());
  }

  /** Each compare-and-set succeeds from the expected value and fails from another. */
  static void check(v3.a_2 helper) {
    h_2 future = new h_2();
    // Each compare-and-set starts from null on a new future, so the first call succeeds and a
    // repeat fails because the field is no longer null.
    assertTrue(helper.j(future, null, "done"));
    assertFalse(helper.j(future, null, "again"));
    assertSame("done", future.n);
    d_2 listener = new d_2();
    assertTrue(helper.i(future, null, listener));
    assertFalse(helper.i(future, null, new d_2()));
    assertSame(listener, future.o_3);
    g_2 waiter = new g_2();
    assertSame(Thread.currentThread(), waiter.a);
    assertTrue(helper.k(future, null, waiter));
    assertFalse(helper.k(future, null, g_2.c));
    assertSame(waiter, future.p);
    helper.P(waiter, g_2.c);
    assertSame(g_2.c, waiter.b);
    helper.Q(waiter, null);
    assertNull(waiter.a);
  }

  @Test
  public void addSuppressedIsFoundAndAddsTheException() throws Exception {
    Throwable main = new Throwable(), suppressed = new Throwable();
    // The test expects invoking n9.a_2.a on main to record suppressed as its first suppressed
    // exception.
    n9.a_2.a.invoke(main, suppressed);
    assertSame(suppressed, main.getSuppressed()[0]);
  }
}
