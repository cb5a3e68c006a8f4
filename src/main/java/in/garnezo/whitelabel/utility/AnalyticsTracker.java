package in.garnezo.whitelabel.utility;

import android.content.Context;

import in.garnezo.cat.R;

import app.core.shared.util.EventLogger;

/**
 * Holds one static tracker. Only the first init call stores its context and creates the tracker;
 * later calls change nothing.
 */
public class AnalyticsTracker {
    private static com.google.android.gms.analytics.g_2 tracker;
    private static Context context;

    public static void init(Context app_context) {
        if (AnalyticsTracker.tracker == null) {
            AnalyticsTracker.context = app_context;
            AnalyticsTracker.tracker = com.google.android.gms.analytics.b_2.a(AnalyticsTracker.context).b(app_context.getResources().getString(R.string.ANALYTICS_KEY));
        }
    }

    /**
     * Exceptions here are caught and printed. trackEvent has no such catch, so its exceptions
     * reach the caller.
     */
    public static void trackScreen(String screenName) {
        try {
            // Nothing is sent while tracking is disabled; init is skipped as well.
            if (EventLogger.isTrackingDisabled(context)) return;
            if (AnalyticsTracker.tracker == null) {
                AnalyticsTracker.init(AnalyticsTracker.context);
            }
            tracker.f(screenName);
            tracker.a(new com.google.android.gms.analytics.e_2().a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String category, String action, String label, int value) {
        if (EventLogger.isTrackingDisabled(context)) return;
        if (AnalyticsTracker.tracker == null) {
            AnalyticsTracker.init(AnalyticsTracker.context);
        }


        com.google.android.gms.analytics.g_2 t = AnalyticsTracker.tracker;
        com.google.android.gms.analytics.c_2 builder = new com.google.android.gms.analytics.c_2();
        builder.b(category);
        builder.a(action);
        builder.c(label);
        builder.a(value);
        t.a(builder.a());
    }
}
