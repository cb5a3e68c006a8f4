/*
 * Bundles the app's tracking calls and two checks as static helpers with no state of their own.
 * logScreen and logEvent initialise AnalyticsTracker before each call. logEventText records a
 * Pinpoint event carrying action, label and value attributes. The remaining methods report
 * connectivity and a stored opt-out flag.
 */
package app.core.shared.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;

import in.garnezo.whitelabel.utility.AnalyticsTracker;
import in.garnezo.whitelabel.utility.MyApplication;
import in.garnezo.whitelabel.utility.PreferenceStore;

/**
 * One entry point for tracking: screens and events go to AnalyticsTracker, text events to Pinpoint.
 */
public class EventLogger {
    public static final String PREFS = "tracking";
    public static final String TRACKING_DISABLED = "tracking_disabled";

    public static void logScreen(Context context, String screenName) {
        // Init runs on every call, so callers need no separate setup step; it receives the
        // application context rather than the context passed in.
        AnalyticsTracker.init(context.getApplicationContext());
        AnalyticsTracker.trackScreen(screenName);
    }

    public static void logEvent(Context context, String category, String action, String label, int value) {
        AnalyticsTracker.init(context.getApplicationContext());
        AnalyticsTracker.trackEvent(category, action, label, value);
    }

    public static void logEventText(Context context, String eventName, String action, String label, String value) {
        // The Pinpoint manager is looked up on each call; all four strings become event
        // attributes, with value as text rather than the int that logEvent takes.
        AnalyticsClient client = MyApplication.getPinpointManager(context.getApplicationContext()).getAnalyticsClient();
        client.recordEvent(client.createEvent(eventName)
                .withAttribute("action", action)
                .withAttribute("label", label)
                .withAttribute("value", value));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is not connected
        // also gives false.
        return network != null && network.isConnected();
    }

    public static boolean isTrackingDisabled(Context context) {
        // Reads the boolean stored under TRACKING_DISABLED in the "tracking" preferences; the log
        // methods above do not consult it.
        return new PreferenceStore(context, PREFS).getBoolean(TRACKING_DISABLED);
    }
}
