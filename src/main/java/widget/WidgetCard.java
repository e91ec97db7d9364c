/*
 * Title, subtitle and link of a card read from the snapshot; the tests' taps open that link.
 */
package widget;

public final class WidgetCard {
  public final String title;

  public final String subtitle;

  public final String link;

  public WidgetCard(String title, String subtitle, String link) {
    this.title = title;
    this.subtitle = subtitle;
    this.link = link;
  }
}
