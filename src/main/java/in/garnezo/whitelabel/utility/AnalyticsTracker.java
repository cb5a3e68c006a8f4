/*
 * Holds one process-wide Google Analytics Tracker and the Context it was built from, and sends
 * screen views and events through it. init creates the tracker only while it is null, so later
 * init calls change nothing. Both send methods return early when EventLogger reports that tracking
 * is disabled.
 */
package in.garnezo.whitelabel.utility;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.garnezo.cat.R;

import app.core.shared.util.EventLogger;

public class AnalyticsTracker {
    private static Tracker tracker;
    private static Context context;

    public static void init(Context app_context) {
        if (AnalyticsTracker.tracker == null) {
            AnalyticsTracker.context = app_context;
            AnalyticsTracker.tracker = GoogleAnalytics.getInstance(AnalyticsTracker.context).newTracker(app_context.getResources().getString(R.string.ANALYTICS_KEY));
        }
    }

    public static void trackScreen(String screenName) {
        try {
            if (EventLogger.isTrackingDisabled(context)) return;
            // The lazy init here reuses the context stored by an earlier init call.
            if (AnalyticsTracker.tracker == null) {
                AnalyticsTracker.init(AnalyticsTracker.context);
            }
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String category, String action, String label, int value) {
        if (EventLogger.isTrackingDisabled(context)) return;
        if (AnalyticsTracker.tracker == null) {
            AnalyticsTracker.init(AnalyticsTracker.context);
        }

        // Unlike trackScreen, this path has no catch, so an exception from the check or the send
        // reaches the caller.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(category);
        builder.setAction(action);
        builder.setLabel(label);
        builder.setValue(value);
        AnalyticsTracker.tracker.send(builder.build());
    }
}
