/*
 * Implements v3.a_2's node and queue operations with the five AtomicReferenceFieldUpdaters it is
 * given. P and Q store a node's next and thread fields with lazySet. i, j and k compare-and-set
 * the listeners, value and waiters fields of an h_2.
 */
package o;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class e_2 extends v3.a_2 {
  public final AtomicReferenceFieldUpdater threadUpdater;

  public final AtomicReferenceFieldUpdater nextUpdater;

  public final AtomicReferenceFieldUpdater waitersUpdater;

  public final AtomicReferenceFieldUpdater listenersUpdater;

  public final AtomicReferenceFieldUpdater valueUpdater;

  public e_2(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
    this.threadUpdater = threadUpdater;
    this.nextUpdater = nextUpdater;
    this.waitersUpdater = waitersUpdater;
    this.listenersUpdater = listenersUpdater;
    this.valueUpdater = valueUpdater;
  }

  @Override
  public final void P(g_2 node, g_2 next) {
    // lazySet gives an ordered store without the full fence of a volatile write.
    this.nextUpdater.lazySet(node, next);
  }

  @Override
  public final void Q(g_2 node, Thread newValue) {
    this.threadUpdater.lazySet(node, newValue);
  }

  @Override
  public final boolean i(h_2 queue, d_2 expect, d_2 update) {
    do {
      if (this.listenersUpdater.compareAndSet(queue, expect, update)) {
        return true;
      }
    } while(this.listenersUpdater.get(queue) == expect);

    return false;
  }

  @Override
  public final boolean j(h_2 queue, Object expect, Object update) {
    do {
      if (this.valueUpdater.compareAndSet(queue, expect, update)) {
        return true;
      }
    } while(this.valueUpdater.get(queue) == expect);

    // Same retry rule as i, applied to the value field.
    return false;
  }

  @Override
  public final boolean k(h_2 queue, g_2 expect, g_2 update) {
    do {
      if (this.waitersUpdater.compareAndSet(queue, expect, update)) {
        return true;
      }
    } while(this.waitersUpdater.get(queue) == expect);

    // Same retry rule as i, applied to the waiters field.
    return false;
  }
}
