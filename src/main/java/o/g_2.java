package o;

public final class g_2 {
  public static final g_2 c = new g_2(0);

  public volatile Thread a;

  public volatile g_2 b;

  public g_2() {
    // The constructing thread is stored through Q, not by a direct field write.
    h_2.s.Q(this, Thread.currentThread());
  }

  // Builds the shared instance without registering a thread.
  public g_2(int unused) {}
}
