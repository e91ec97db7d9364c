/*
 * Page and bookmark read from the snapshot's khatma object, stored unchecked.
 */
package khatma;

public final class KhatmaProgress {
  public final int page;

  public final int bookmark;

  public KhatmaProgress(int page, int bookmark) {
    this.page = page;
    this.bookmark = bookmark;
  }
}
