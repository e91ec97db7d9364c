/*
 * Robolectric tests that save a snapshot JSON, place a widget provider through the shadow
 * AppWidgetManager, and check its views and the link a tap opens in MainActivity. Prayer times are
 * offsets from now, so the expected next prayer never depends on the clock; each test begins with
 * empty preferences.
 */
package net.zalvivik.hams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
  final Application app = RuntimeEnvironment.getApplication();
  /**
   * Fixed per test instance, so all offsets share one reference instant.
   */
  final long now = System.currentTimeMillis() / 1000;
  final String today = LocalDate.now().toString();
  /**
   * Read by save, so change it before saving, as the athkar test does.
   */
  int favorites = 3;

  /** A day with prayers at the given seconds from now, named P0..P4 at T0..T4. */
  String day(String date, String extra, long... offsets) {
    StringBuilder prayers = new StringBuilder();
    for (int i = 0; i < offsets.length; i++) {
      prayers.append(i > 0 ? "," : "").append("{\"name\":\"P" + i + "\",\"timeLabel\":\"T" + i
          + "\",\"epochSeconds\":" + (now + offsets[i]) + "}");
    }
    return "{\"date\":\"" + date + "\",\"dateLabel\":\"Wed\",\"dateDetail\":\"16 Dec\","
        + "\"prayers\":[" + prayers + "]" + extra + "}";
  }

  static String card(String name, String key) {
    return ",\"" + name + "\":{\"title\":\"" + key + " title\",\"subtitle\":\"" + key
        + " sub\",\"link\":\"hams:///" + key + "\"}";
  }

  void save(String extra, String... days) {
    String json = "{\"city\":\"Cairo\",\"favoriteCount\":" + favorites + extra + ",\"days\":["
        + String.join(",", days) + "]}";
    // Same file and key that WidgetSnapshot.load reads; commit is synchronous, so the next placed
    // widget sees the data.
    app.getSharedPreferences("widget", 0).edit().putString("snapshot", json).commit();
  }

  View place(Class<? extends AppWidgetProvider> widget, int minWidth) {
    var manager = shadowOf(AppWidgetManager.getInstance(app));
    int id = manager.createWidget(widget, R.layout.widget_ayah);
    // With 0 no width is set and the provider reads 0, so it renders compact; the wide tests
    // expect a re-render at any positive width given here.
    if (minWidth > 0) {
      Bundle options = new Bundle();
      options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidth);
      AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, options);
    }
    return manager.getViewFor(id);
  }

  /** The view's text, or null when it is hidden. */
  static String text(View widget, int id) {
    // A hidden view returns before the cast, which lets the khatma test call this on a
    // ProgressBar.
    View view = widget.findViewById(id);
    return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
  }

  /** Taps the widget and opens the app with the intent it sends. */
  String tap(View widget) {
    widget.performClick();
    // getNextStartedActivity removes the recorded start, so each tap checks only its own intent.
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    return shown(intent);
  }

  /** What the app shows when started with the intent. */
  static String shown(Intent intent) {
    // The first child of the content view must be the TextView showing the link.
    var activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    ViewGroup content = activity.findViewById(android.R.id.content);
    return ((TextView) content.getChildAt(0)).getText().toString();
  }

  @Test
  public void appOpensPlainlyOrWithALink() {
    assertEquals("", shown(null));
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("hams:///page/3"));
    assertEquals("hams:///page/3", shown(view));
  }

  @Test
  public void prayerCompactCountsDownToTheNextPrayer() {
    // Offsets −7200, −3600, 600, 3600, 7200: the first future prayer is index 2, hence P2 and T2.
    save("", day(today, "", -7200, -3600, 600, 3600, 7200));
    View widget = place(HamsPrayerWidget.class, 0);
    assertEquals("Cairo", text(widget, R.id.prayer_city));
    assertEquals("P2", text(widget, R.id.prayer_name));
    assertEquals("T2", text(widget, R.id.prayer_time));
    Chronometer countdown = widget.findViewById(R.id.prayer_countdown);
    assertTrue(countdown.isCountDown());
    // The base is in elapsedRealtime milliseconds, so 600 s ahead is +600 000; the 5000 ms delta
    // absorbs rendering time.
    assertEquals(SystemClock.elapsedRealtime() + 600_000, countdown.getBase(), 5000);
    assertEquals("hams:///prayer", tap(widget));
  }

  @Test
  public void prayerWideListsTheDayWithTheNextOnThePill() {
    save("", day(today, "", -7200, -3600, 600, 3600, 7200));
    // 300 ≥ 250 picks the wide layout; only the next prayer's column, index 2, gets the gold name
    // and a background.
    View widget = place(HamsPrayerWidget.class, 300);
    assertEquals("Wed · 16 Dec", text(widget, R.id.prayer_date));
    int gold = app.getColor(R.color.widget_gold);
    assertEquals(gold, ((TextView) widget.findViewById(R.id.name2)).getCurrentTextColor());
    assertNotEquals(gold, ((TextView) widget.findViewById(R.id.name1)).getCurrentTextColor());
    assertNotNull(widget.findViewById(R.id.col2).getBackground());
    assertNull(widget.findViewById(R.id.col1).getBackground());
  }

  @Test
  public void prayerStatusAsksToOpenOrWarnsStale() {
    String open = "Open the app", stale = "Out of date: open the app";
    // Nothing is saved yet, so load returns null.
    assertEquals(open, text(place(HamsPrayerWidget.class, 0), R.id.widget_status));
    // Today without prayers asks to open the app, although a later day has a prayer ahead.
    save("", day(today, ""), day("2099-01-01", "", 600));
    assertEquals(open, text(place(HamsPrayerWidget.class, 0), R.id.widget_status));
    // All of today's prayers are past and there is no later day, so the stale warning replaces the
    // content.
    save("", day(today, "", -600, -60));
    View widget = place(HamsPrayerWidget.class, 0);
    assertEquals(stale, text(widget, R.id.widget_status));
    assertNull(text(widget, R.id.widget_content));
    // With P1 ahead, the compact layout counts down to it while the wide one still shows the stale
    // warning.
    save("", day(today, "", -600, 600, 700, 800));
    assertEquals(stale, text(place(HamsPrayerWidget.class, 300), R.id.widget_status));
    assertEquals("P1", text(place(HamsPrayerWidget.class, 0), R.id.prayer_name));
  }

  @Test
  public void ayahShowsTodaysVerseElseTheLastDays() {
    // Today's card is shown, not the later day's.
    save("", day(today, card("ayah", "A")), day("2099-01-01", card("ayah", "B")));
    View widget = place(HamsAyahWidget.class, 0);
    assertEquals("A title", text(widget, R.id.ayah_text));
    assertEquals("A sub", text(widget, R.id.ayah_ref));
    assertEquals("hams:///A", tap(widget));
    // With no day matching today, the last day's card is used.
    save("", day("2000-01-01", card("ayah", "A")), day("2000-01-02", card("ayah", "B")));
    assertEquals("B title", text(place(HamsAyahWidget.class, 0), R.id.ayah_text));
    save("", day(today, ""));
    widget = place(HamsAyahWidget.class, 0);
    assertEquals("Open the app", text(widget, R.id.widget_status));
    assertEquals("hams:///", tap(widget));
  }

  @Test
  public void khatmaShowsTodaysWirdAndResumesAtTheBookmark() {
    // Wird pages 10..19 give max 10 = 19−10+1 and progress 5 = 14−10+1; the tap resumes at
    // bookmark 12.
    save(",\"khatma\":{\"page\":14,\"bookmark\":12}", day(today, ",\"wird\":[10,19]"));
    View widget = place(HamsKhatmaWidget.class, 0);
    assertEquals("Khatma", text(widget, R.id.khatma_heading));
    assertEquals("Pages 10–19", text(widget, R.id.khatma_title));
    assertEquals("Stopped at page 12", text(widget, R.id.khatma_sub));
    ProgressBar progress = widget.findViewById(R.id.khatma_progress);
    assertEquals(10, progress.getMax());
    assertEquals(5, progress.getProgress());
    assertEquals("hams:///page/12?k=1", tap(widget));
    // Page 19 ends the wird, so it is done; bookmark 0 reads as not started, and the tap opens
    // page 1.
    save(",\"khatma\":{\"page\":19,\"bookmark\":0}", day(today, ",\"wird\":[10,19]"));
    widget = place(HamsKhatmaWidget.class, 0);
    assertEquals("Today's wird is done", text(widget, R.id.khatma_title));
    assertEquals("Not started yet", text(widget, R.id.khatma_sub));
    assertEquals("hams:///page/1?k=1", tap(widget));
  }

  @Test
  public void khatmaWithoutWirdContinuesReadingElseAsksToOpen() {
    // Without a wird, the lastRead card is shown and the progress bar hidden, although a khatma
    // exists.
    save(",\"khatma\":{\"page\":14,\"bookmark\":12}" + card("lastRead", "L"), day(today, ""));
    View widget = place(HamsKhatmaWidget.class, 0);
    assertEquals("Continue reading", text(widget, R.id.khatma_heading));
    assertEquals("L title", text(widget, R.id.khatma_title));
    assertNull(text(widget, R.id.khatma_progress));
    assertEquals("hams:///L", tap(widget));
    save("", day(today, ""));
    widget = place(HamsKhatmaWidget.class, 0);
    assertEquals("Open the app", text(widget, R.id.widget_status));
  }

  @Test
  public void athkarFollowsThePrayerWindow() {
    // P0 past and P1 ahead give the morning athkar at dhikr/27.
    save("", day(today, "", -3600, 600, 3600, 7200, 9000));
    View widget = place(HamsAthkarWidget.class, 0);
    assertEquals("Morning athkar", text(widget, R.id.athkar_title));
    assertEquals("3 favourites", text(widget, R.id.athkar_favorites));
    assertEquals("hams:///dhikr/27", tap(widget));
    favorites = 0;
    // All prayers past give the evening athkar; a favourite count of 0 hides its line.
    save("", day(today, "", -9000, -7200, -3600, -600, -60));
    widget = place(HamsAthkarWidget.class, 0);
    assertEquals("Evening athkar", text(widget, R.id.athkar_title));
    assertNull(text(widget, R.id.athkar_favorites));
    assertEquals("hams:///dhikr/1027", tap(widget));
  }
}
