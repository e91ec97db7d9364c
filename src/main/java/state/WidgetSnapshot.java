/*
 * Parses the JSON snapshot stored for the widgets into days, city, khatma progress, last-read card
 * and favourite count, and answers two lookups on it. load builds every WidgetDay with its
 * prayers, optional ayah card and optional wird pair, then the top-level fields; any JSONException
 * yields null, the same as no stored snapshot. currentDay and nextPrayer scan the days in stored
 * order, so they depend on the days and prayers being written chronologically.
 */
package state;

import android.content.Context;

import g9.g_2;

import khatma.KhatmaProgress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.PrayerTime;
import widget.WidgetCard;
import widget.WidgetDay;

import java.time.LocalDate;
import java.util.ArrayList;

/** What the app last wrote for the widgets: SharedPreferences "widget", key "snapshot", JSON. */
public final class WidgetSnapshot {
  public final ArrayList<WidgetDay> days;

  public final String city;

  public final KhatmaProgress khatma;

  public final WidgetCard lastRead;

  public final int favoriteCount;

  public WidgetSnapshot(ArrayList<WidgetDay> days, String city, KhatmaProgress khatma,
      WidgetCard lastRead, int favoriteCount) {
    this.days = days;
    this.city = city;
    this.khatma = khatma;
    this.lastRead = lastRead;
    this.favoriteCount = favoriteCount;
  }

  /** The day whose date is today's local date, else null. */
  public final WidgetDay currentDay() {
    // LocalDate.toString gives ISO yyyy-MM-dd in the device's default zone, the form the stored
    // date is compared in; with duplicate dates the first one wins.
    String today = LocalDate.now().toString();
    for (WidgetDay day : days) {
      if (day.date.equals(today)) return day;
    }
    return null;
  }

  /** The first prayer after nowSec, over the days in order, paired with its day; else null. */
  public final g_2 nextPrayer(long nowSec) {
    for (WidgetDay day : days) {
      for (PrayerTime prayer : day.prayers) {
        // Strictly after, so a prayer at exactly nowSec counts as past. Example: prayers at now−60
        // and now+600 return the second; when every prayer is past the result is null.
        if (prayer.epochSeconds > nowSec) return new g_2(day, prayer);
      }
    }
    return null;
  }

  /** The stored snapshot; null when there is none or it does not parse. */
  public static WidgetSnapshot load(Context context) {
    String json =
        context.getSharedPreferences("widget", Context.MODE_PRIVATE).getString("snapshot", null);
    // A missing key returns the null default, so no parsing is tried.
    if (json == null) return null;
    try {
      JSONObject o = new JSONObject(json);
      ArrayList<WidgetDay> days = new ArrayList<>();
      // Required keys use get*, which throws JSONException when a key is absent or mistyped, so
      // one bad day voids the whole snapshot.
      JSONArray daysJson = o.getJSONArray("days");
      for (int i = 0; i < daysJson.length(); i++) {
        JSONObject d = daysJson.getJSONObject(i);
        ArrayList<PrayerTime> prayers = new ArrayList<>();
        JSONArray prayersJson = d.getJSONArray("prayers");
        for (int j = 0; j < prayersJson.length(); j++) {
          JSONObject p = prayersJson.getJSONObject(j);
          prayers.add(new PrayerTime(
              p.getString("name"), p.getString("timeLabel"), p.getLong("epochSeconds")));
        }
        // opt* gives null for a missing ayah or wird; a present wird needs at least two ints,
        // which are boxed into the pair.
        JSONArray wird = d.optJSONArray("wird");
        days.add(
            new WidgetDay(
                d.getString("date"),
                d.getString("dateLabel"),
                d.getString("dateDetail"),
                prayers,
                card(d.optJSONObject("ayah")),
                wird == null ? null : new g_2(wird.getInt(0), wird.getInt(1))));
      }
      JSONObject k = o.optJSONObject("khatma");
      return new WidgetSnapshot(
          days,
          o.getString("city"),
          k == null ? null : new KhatmaProgress(k.getInt("page"), k.getInt("bookmark")),
          card(o.optJSONObject("lastRead")),
          o.getInt("favoriteCount"));
    } catch (JSONException e) {
      return null;
    }
  }

  /**
   * A present card object still needs all three strings, or the whole load returns null.
   */
  private static WidgetCard card(JSONObject c) throws JSONException {
    return c == null
        ? null
        : new WidgetCard(c.getString("title"), c.getString("subtitle"), c.getString("link"));
  }
}
