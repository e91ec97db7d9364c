/*
 * Holds a future's value, listener head and waiter head; s, chosen once at class load, performs
 * every update.
 */
package o;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A future's state: its value, listeners and waiters, all changed through s. */
public class h_2 {
  public static final v3.a_2 s;

  public volatile Object n;

  public volatile d_2 o_3;

  public volatile g_2 p;

  static {
    v3.a_2 helper;
    try {
      // newUpdater looks each field up by name and needs it volatile and of the given type, so
      // renaming or retyping one makes this throw and silently selects f_2.
      helper =
          new e_2(
              AtomicReferenceFieldUpdater.newUpdater(g_2.class, Thread.class, "a"),
              AtomicReferenceFieldUpdater.newUpdater(g_2.class, g_2.class, "b"),
              AtomicReferenceFieldUpdater.newUpdater(h_2.class, g_2.class, "p"),
              AtomicReferenceFieldUpdater.newUpdater(h_2.class, d_2.class, "o_3"),
              AtomicReferenceFieldUpdater.newUpdater(h_2.class, Object.class, "n"));
    } catch (Throwable unavailable) {
      helper = new f_2();
    }
    s = helper;
  }
}
