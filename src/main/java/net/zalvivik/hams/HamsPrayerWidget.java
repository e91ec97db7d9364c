/*
 * Renders the prayer-times widget in a compact or wide layout. It asks the snapshot for the next
 * prayer at the current epoch second, then checks the snapshot, the first day, the next prayer and
 * the day, and binds an open or stale status if any check fails. When no status is set, the
 * compact card shows the next prayer and a self-running countdown, and the wide card lists five
 * prayers with the next one highlighted. Every path links to the prayer screen.
 */
package net.zalvivik.hams;

import android.content.Context;
import android.os.SystemClock;
import android.widget.RemoteViews;

import g9.g_2;

import state.WidgetSnapshot;

import widget.BaseWidget;
import widget.PrayerTime;
import widget.WidgetDay;

import java.util.ArrayList;
import java.util.Collection;

/** Prayer times: the compact card counts down to the next prayer; the wide one lists all five. */
public final class HamsPrayerWidget extends BaseWidget {
  public final int requestCode;
  /**
   * These three arrays run in parallel and are indexed by prayer position 0 to 4 in the wide
   * layout.
   */
  public final int[] cols;
  public final int[] names;
  public final int[] times;

  public HamsPrayerWidget() {
    requestCode = 9101;
    cols = new int[] {R.id.col0, R.id.col1, R.id.col2, R.id.col3, R.id.col4};
    names = new int[] {R.id.name0, R.id.name1, R.id.name2, R.id.name3, R.id.name4};
    times = new int[] {R.id.time0, R.id.time1, R.id.time2, R.id.time3, R.id.time4};
  }

  @Override
  public final int requestCode() {
    return requestCode;
  }

  @Override
  public final g_2 render(Context context, WidgetSnapshot s, boolean wide) {
    RemoteViews views =
        new RemoteViews(
            context.getPackageName(), wide ? R.layout.widget_prayer_wide : R.layout.widget_prayer);
    long now = System.currentTimeMillis();

    g_2 next = s != null ? s.nextPrayer(now / 1000) : null;
    WidgetDay day = next != null ? s.currentDay() : null;
    // When the snapshot has no current day, the day is taken from next.n.
    if (next != null && day == null) day = (WidgetDay) next.n;
    // No prayers on the first day asks to open the app; a missing next prayer or day,
    // or fewer than five prayers on the wide card, shows the stale notice.
    Integer message = null;
    if (s != null) {
      ArrayList<WidgetDay> days = s.days;
      // Only the first loaded day decides between asking to open the app and showing the stale
      // notice.
      WidgetDay today = days.isEmpty() ? null : days.get(0);
      Collection todaysPrayers = today != null ? today.prayers : null;
      if (todaysPrayers != null && !todaysPrayers.isEmpty()) {
        if (next == null || day == null || (wide && day.prayers.size() < 5))
          message = R.string.widget_stale;
      } else message = R.string.widget_open;
    } else message = R.string.widget_open;
    BaseWidget.bindStatus(context, views, message);
    // Any status returns here, so the code below can rely on s, next and day being non-null and,
    // on the wide card, on day having at least five prayers.
    if (message != null) return new g_2(views, "hams:///prayer");

    views.setTextViewText(R.id.prayer_city, s.city);

    // next.o holds the upcoming prayer.
    PrayerTime cover = (PrayerTime) next.o;
    if (wide) {
      views.setTextViewText(
          R.id.prayer_date, day.dateLabel + " · " + day.dateDetail);
      int gold = context.getColor(R.color.widget_gold);
      int mist = context.getColor(R.color.widget_mist);
      for (int i = 0; i < 5; i++) {
        PrayerTime pt = day.prayers.get(i);
        // The highlight is matched by equal epochSeconds, not by position in the list.
        boolean isNext = pt.epochSeconds == cover.epochSeconds;
        views.setTextViewText(names[i], pt.name);
        views.setTextViewText(times[i], pt.timeLabel);
        int tint = isNext ? gold : mist;
        views.setTextColor(names[i], tint);
        // A resource id of 0 clears the pill from columns that are not next.
        views.setInt(
            cols[i],
            "setBackgroundResource",
            isNext ? R.drawable.widget_next_pill : 0);
      }
    } else {
      views.setTextViewText(R.id.prayer_name, cover.name);
      views.setTextViewText(R.id.prayer_time, cover.timeLabel);
      // A live countdown: the Chronometer ticks on its own.
      long elapsedNow = SystemClock.elapsedRealtime();
      // Maps the prayer's wall-clock time onto the elapsedRealtime clock the Chronometer uses: a
      // prayer 90 seconds ahead gives base elapsedNow plus 90000, so the countdown starts at 1:30.
      long base = elapsedNow + cover.epochSeconds * 1000 - now;
      views.setChronometerCountDown(R.id.prayer_countdown, true);
      views.setChronometer(
          R.id.prayer_countdown, base, context.getString(R.string.widget_countdown), true);
    }
    return new g_2(views, "hams:///prayer");
  }
}
