/*
 * Renders the athkar widget by choosing a morning or evening title, showing the favorites count
 * when there is one, and returning a g_2 that pairs the views with a dhikr deep link that follows
 * the same morning choice. Morning is decided from the current day's prayer times when the
 * snapshot has at least five of them, and otherwise from the local clock hour.
 */
package net.zalvivik.hams;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import g9.g_2;

import state.WidgetSnapshot;

import widget.BaseWidget;
import widget.PrayerTime;
import widget.WidgetDay;

import java.time.LocalTime;
import java.util.List;

import v3.a_2;

/** Morning/evening athkar: the title follows the prayer-time window, tap deep-links there. */
public final class HamsAthkarWidget extends BaseWidget {
  public final int requestCode;

  public HamsAthkarWidget() {
    requestCode = 9104;
  }

  @Override
  public final int requestCode() {
    return requestCode;
  }

  @Override
  public final g_2 render(Context context, WidgetSnapshot s, boolean wide) {
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_athkar);
    BaseWidget.bindStatus(context, views, null);
    boolean morning;
    if (s != null) {
      // Converted to seconds because the prayer times are compared as epochSeconds.
      long nowSec = System.currentTimeMillis() / 1000;
      WidgetDay day = s.currentDay();
      List<PrayerTime> prayers = day != null ? day.prayers : null;
      // At least five prayers are required, though only the first and third are read.
      if (prayers != null && prayers.size() >= 5) {
        // first prayer ≤ now < third prayer
        morning = nowSec >= prayers.get(0).epochSeconds && nowSec < prayers.get(2).epochSeconds;
      } else {
        // Clock fallback: hours 4 through 14 count as morning, so 14:59 gives morning and 15:00
        // gives evening.
        int hour = LocalTime.now().getHour();
        morning = hour >= 4 && hour < 15;
      }
    } else {
      int hour = LocalTime.now().getHour();
      morning = hour >= 4 && hour < 15;
    }
    views.setTextViewText(
        R.id.athkar_title,
        context.getString(morning ? R.string.widget_morning : R.string.widget_evening));
    int favorites = s != null ? s.favoriteCount : 0;
    // A count of zero, including a null snapshot, hides the favorites line instead of showing
    // zero.
    views.setViewVisibility(R.id.athkar_favorites, favorites > 0 ? View.VISIBLE : View.GONE);
    if (favorites > 0) {
      views.setTextViewText(
          R.id.athkar_favorites, context.getString(R.string.widget_favorites, a_2.d(favorites)));
    }
    // The link target follows the same morning flag as the title, so a tap opens the matching
    // athkar.
    return new g_2(views, morning ? "hams:///dhikr/27" : "hams:///dhikr/1027");
  }
}
