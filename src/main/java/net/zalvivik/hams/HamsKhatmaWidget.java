/*
 * Renders the reading-progress widget in one of two modes. When the snapshot has both a khatma and
 * a current-day wird, it shows the wird range, a progress bar and the bookmark, and it links to
 * the bookmarked page. In every other case, including a khatma without a wird, it falls through to
 * the continue card built from lastRead, which hides the progress bar.
 */
package net.zalvivik.hams;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import khatma.KhatmaProgress;

import g9.g_2;

import h4.v;

import state.WidgetSnapshot;

import widget.BaseWidget;
import widget.WidgetCard;
import widget.WidgetDay;

import v3.a_2;

/** Reading progress: khatma wird with its progress, else the continue card. */
public final class HamsKhatmaWidget extends BaseWidget {
  public final int requestCode;

  public HamsKhatmaWidget() {
    requestCode = 9103;
  }

  @Override
  public final int requestCode() {
    return requestCode;
  }

  @Override
  public final g_2 render(Context context, WidgetSnapshot s, boolean wide) {
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_khatma);
    KhatmaProgress khatma = s != null ? s.khatma : null;
    WidgetDay day = s != null ? s.currentDay() : null;
    g_2 wird = day != null ? day.wird : null;
    if (khatma != null) {
      int page = khatma.page;
      if (wird != null) {
        BaseWidget.bindStatus(context, views, null);
        // The wird's n and o are read as the first and last page of the range.
        int wirdStart = ((Number) wird.n).intValue(), wirdEnd = ((Number) wird.o).intValue();
        // The range is inclusive and at least one: pages 21 to 40 give 20, and an end before the
        // start gives 1.
        int wirdLen = Math.max(1, wirdEnd - wirdStart + 1);
        int bookmark = khatma.bookmark;
        // page minus wirdStart plus one counts the wird pages reached, for example page 25 in 21
        // to 40 gives 5, and v.p combines this with wirdLen before it becomes the bar's value.
        int done = v.p(page - wirdStart + 1, wirdLen);
        views.setTextViewText(R.id.khatma_heading, context.getString(R.string.widget_khatma_label));
        views.setTextViewText(
            R.id.khatma_title,
            page >= wirdEnd
                ? context.getString(R.string.widget_khatma_done)
                : context.getString(R.string.widget_khatma_wird, a_2.d(wirdStart), a_2.d(wirdEnd)));
        views.setViewVisibility(R.id.khatma_progress, View.VISIBLE);
        // The bar's maximum is wirdLen, so the value from v.p is measured against the range
        // length.
        views.setProgressBar(R.id.khatma_progress, wirdLen, done, false);
        views.setTextViewText(
            R.id.khatma_sub,
            bookmark > 0
                ? context.getString(R.string.widget_khatma_stopped, a_2.d(bookmark))
                : context.getString(R.string.widget_khatma_new));
        // Resume at the bookmark, else at page 1.
        int startPage = bookmark > 0 ? bookmark : 1;
        // The link is built by m.a_2.c from startPage, the page prefix and the ?k=1 suffix.
        return new g_2(views, m.a_2.c(startPage, "hams:///page/", "?k=1"));
      }
    }

    // No khatma wird: the continue card.
    WidgetCard last = s != null ? s.lastRead : null;
    BaseWidget.bindStatus(context, views, last == null ? R.string.widget_open : null);
    if (last == null) return new g_2(views, "hams:///");
    views.setTextViewText(R.id.khatma_heading, context.getString(R.string.widget_continue));
    views.setTextViewText(R.id.khatma_title, last.title);
    views.setTextViewText(R.id.khatma_sub, last.subtitle);
    // The bar is hidden here because the continue card has no range to show.
    views.setViewVisibility(R.id.khatma_progress, View.GONE);
    return new g_2(views, last.link.length() != 0 ? last.link : "hams:///");
  }
}
