/*
 * Renders the verse-of-the-day widget from the snapshot's current day, or from the last loaded day
 * when there is no current day. Without a verse it binds an open-app status and links to the app
 * root; otherwise it fills the verse text and reference and links to the verse.
 */
package net.zalvivik.hams;

import android.content.Context;
import android.widget.RemoteViews;

import g9.g_2;

import state.WidgetSnapshot;

import widget.BaseWidget;
import widget.WidgetCard;
import widget.WidgetDay;

import java.util.ArrayList;

/** The verse of the day, taken from the current day's entry. */
public final class HamsAyahWidget extends BaseWidget {
  public final int requestCode;

  public HamsAyahWidget() {
    requestCode = 9102;
  }

  @Override
  public final int requestCode() {
    return requestCode;
  }

  @Override
  public final g_2 render(Context context, WidgetSnapshot s, boolean wide) {
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ayah);
    WidgetDay day = s != null ? s.currentDay() : null;
    // Without a current day, the last loaded day is used.
    if (day == null && s != null) {
      ArrayList<WidgetDay> days = s.days;
      // The last element of days is taken; an empty list leaves day null.
      if (!days.isEmpty()) day = days.get(days.size() - 1);
    }
    WidgetCard ayah = day != null ? day.ayah : null;
    BaseWidget.bindStatus(context, views, ayah == null ? R.string.widget_open : null);
    // No verse means the text views are left untouched and the tap opens the app root.
    if (ayah == null) return new g_2(views, "hams:///");
    views.setTextViewText(R.id.ayah_text, ayah.title);
    views.setTextViewText(R.id.ayah_ref, ayah.subtitle);
    // An empty verse link also falls back to the app root.
    return new g_2(views, ayah.link.length() != 0 ? ayah.link : "hams:///");
  }
}
