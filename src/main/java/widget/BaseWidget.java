/*
 * Shared provider logic: each subclass supplies a request code and renders the snapshot, possibly
 * null, into RemoteViews plus a link. Both callbacks reload the snapshot; update then picks
 * compact or wide by minimum width, makes a tap on the root open MainActivity with the link as
 * data, and pushes the views.
 */
package widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import g9.g_2;

import net.zalvivik.hams.MainActivity;
import net.zalvivik.hams.R;

import state.WidgetSnapshot;

/** Renders the snapshot into each placed widget, wide from 250 dp, and opens its link on a tap. */
public abstract class BaseWidget extends AppWidgetProvider {
  public abstract int requestCode();

  /** The RemoteViews and the link that a tap opens. */
  public abstract g_2 render(Context context, WidgetSnapshot s, boolean wide);

  @Override
  public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
    // Loaded once and shared by every id in the batch.
    WidgetSnapshot s = WidgetSnapshot.load(context);
    for (int id : ids) update(context, manager, id, s);
  }

  @Override
  public void onAppWidgetOptionsChanged(
      Context context, AppWidgetManager manager, int id, Bundle options) {
    update(context, manager, id, WidgetSnapshot.load(context));
  }

  private void update(Context context, AppWidgetManager manager, int id, WidgetSnapshot s) {
    // getInt gives 0 when the option is absent, so an unsized widget renders compact; 300 is wide,
    // 249 compact.
    int width = manager.getAppWidgetOptions(id).getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
    g_2 rendered = render(context, s, width >= 250);
    // render must put RemoteViews in n and a String link in o, or these casts throw.
    RemoteViews views = (RemoteViews) rendered.n;
    Intent open =
        new Intent(Intent.ACTION_VIEW, Uri.parse((String) rendered.o), context, MainActivity.class);
    // Apps targeting Android 12 or later must give every PendingIntent a mutability flag.
    int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    views.setOnClickPendingIntent(
        R.id.widget_root, PendingIntent.getActivity(context, requestCode(), open, flags));
    manager.updateAppWidget(id, views);
  }

  /** A message shows in the status line and hides the content; null does the reverse. */
  public static void bindStatus(Context context, RemoteViews views, Integer message) {
    // message is a string resource id; with null the old text stays, only hidden.
    if (message != null) views.setTextViewText(R.id.widget_status, context.getString(message));
    views.setViewVisibility(R.id.widget_status, message != null ? View.VISIBLE : View.GONE);
    views.setViewVisibility(R.id.widget_content, message != null ? View.GONE : View.VISIBLE);
  }
}
