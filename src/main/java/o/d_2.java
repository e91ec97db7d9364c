package o;

/** A node of a future's listener list. */
public final class d_2 {}
