/*
 * Implements the same v3.a_2 operations without field updaters. P and Q assign a node's b and a
 * directly. i, j and k compare and replace o_3, n and p while holding the queue's monitor, and
 * return false when the field no longer equals expect.
 */
package o;

public final class f_2 extends v3.a_2 {
  @Override
  public final void P(g_2 node, g_2 next) {
    node.b = next;
  }

  @Override
  public final void Q(g_2 node, Thread newValue) {
    node.a = newValue;
  }

  @Override
  public final boolean i(h_2 queue, d_2 expect, d_2 update) {
    synchronized(queue) {
      if (queue.o_3 == expect) {
        queue.o_3 = update;
        return true;
      }
    }

    return false;
  }

  @Override
  public final boolean j(h_2 queue, Object expect, Object update) {
    synchronized(queue) {
      if (queue.n == expect) {
        queue.n = update;
        return true;
      }
    }

    return false;
  }

  @Override
  public final boolean k(h_2 queue, g_2 expect, g_2 update) {
    synchronized(queue) {
      if (queue.p == expect) {
        queue.p = update;
        return true;
      }
    }

    return false;
  }
}
