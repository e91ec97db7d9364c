/*
 * One element of the snapshot's days array as load builds it; the prayer list, ayah card and wird
 * pair are kept by reference, and the wird pair holds boxed Integers.
 */
package widget;

import g9.g_2;

import java.util.List;

/** One day of the snapshot; date is yyyy-MM-dd, wird the first and last page, or null. */
public final class WidgetDay {
  public final String date;

  public final String dateLabel;

  public final String dateDetail;

  public final List<PrayerTime> prayers;

  public final WidgetCard ayah;

  public final g_2 wird;

  public WidgetDay(String date, String dateLabel, String dateDetail, List<PrayerTime> prayers,
      WidgetCard ayah, g_2 wird) {
    this.date = date;
    this.dateLabel = dateLabel;
    this.dateDetail = dateDetail;
    this.prayers = prayers;
    this.ayah = ayah;
    this.wird = wird;
  }
}
