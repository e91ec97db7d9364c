package o;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class e_2 extends v3.a_2 {
  public final AtomicReferenceFieldUpdater a;

  public final AtomicReferenceFieldUpdater b;

  public final AtomicReferenceFieldUpdater c;

  public final AtomicReferenceFieldUpdater d;

  public final AtomicReferenceFieldUpdater e;

  /**
   * The argument order must match how the operations use the fields: P writes via next, Q via
   * thread, i via listeners, j via value, k via waiters.
   */
  public e_2(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
    super();
    this.a = threadUpdater;
    this.b = nextUpdater;
    this.c = waitersUpdater;
    this.d = listenersUpdater;
    this.e = valueUpdater;
  }

  @Override
  public final void P(g_2 node, g_2 next) {
    // lazySet keeps this store ordered after earlier writes but does not wait for other threads to
    // see it.
    this.b.lazySet(node, next);
  }

  @Override
  public final void Q(g_2 node, Thread newValue) {
    this.a.lazySet(node, newValue);
  }

  @Override
  public final boolean i(h_2 queue, d_2 expect, d_2 update) {
    AtomicReferenceFieldUpdater updater;
    do {
      updater = this.d;
      if (updater.compareAndSet(queue, expect, update)) {
        return true;
      }
    } while(updater.get(queue) == expect);

    return false;
  }

  @Override
  public final boolean j(h_2 queue, Object expect, Object update) {
    AtomicReferenceFieldUpdater updater;
    do {
      updater = this.e;
      if (updater.compareAndSet(queue, expect, update)) {
        return true;
      }
    } while(updater.get(queue) == expect);

    return false;
  }

  @Override
  public final boolean k(h_2 queue, g_2 expect, g_2 update) {
    AtomicReferenceFieldUpdater updater;
    do {
      updater = this.c;
      if (updater.compareAndSet(queue, expect, update)) {
        return true;
      }
    } while(updater.get(queue) == expect);

    return false;
  }
}
