/*
 * Robolectric tests of what the application does at start and while running: the Pinpoint endpoint
 * attribute, launch and session events, the user agent, and the Analytics hits for the install
 * referrer, screens and events. Two helpers give recorded events and logged hits as strings that
 * each test searches.
 */
package in.garnezo.whitelabel.utility;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.core.shared.util.EventLogger;
import in.garnezo.whitelabel.activity.HomeActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Gives every event held by the analytics client of the shared pinpointManager as one string,
     * which assertions search for event types.
     */
    static String events() {
        return MyApplication.pinpointManager.getAnalyticsClient().getAllEvents().toString();
    }

    /**
     * Tracker.send logs each hit under tag Analytics as a TreeMap, so keys come sorted: a screen
     * view reads "&cd=Cart, &t=screenview, &tid=..." as asserted below.
     */
    static String hits() {
        return ShadowLog.getLogsForTag("Analytics").toString();
    }

    @Test
    public void startSetsEndpointAttributeUserAgentAndLaunchEvent() {
        assertEquals("[in.garnezo.cat]",
                MyApplication.pinpointManager.getTargetingClient().currentEndpoint().getAttribute("App Package").toString());
        assertTrue(events().contains("\"event_type\":\"app_launch\""));
        assertTrue(UserAgentProvider.userAgent.startsWith("in.garnezo.cat/1.0 "));
    }

    @Test
    public void activitiesStartAndStopTheSession() {
        // setup() takes the activity through create, start and resume, so a session start is
        // recorded but no stop yet.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(events().contains("_session.start"));
        assertFalse(events().contains("_session.stop"));
        home.pause().stop();
        // The stop event only appears once the main looper's clock moves on, so two seconds are
        // idled first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events().contains("_session.stop"));
    }

    @Test
    public void referrerBroadcastIsLoggedOnlyWithItsExtra() {
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER");
        RuntimeEnvironment.getApplication().sendBroadcast(install);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", hits());
        // putExtra changes and returns the same intent, so this resend adds the referrer, which
        // becomes the hit's category.
        RuntimeEnvironment.getApplication().sendBroadcast(install.putExtra("referrer", "utm_source=ads"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hits().contains("&ea=app_install_referrer, &ec=utm_source=ads"));
    }

    @Test
    public void screensAndEventsAreTrackedUnlessDisabled() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        EventLogger.logScreen(app, "Cart");
        EventLogger.logEvent(app, "Payment:init", "TestPrep", "paytm", 0);
        assertTrue(hits().contains("&cd=Cart, &t=screenview, &tid=UA-00000000-1"));
        assertTrue(hits().contains("&ea=TestPrep, &ec=Payment:init, &el=paytm, &ev=0"));
        // Setting the disable flag through a new store on the same preference name must silence
        // both calls below.
        new PreferenceStore(app, EventLogger.PREFS).putBoolean(EventLogger.TRACKING_DISABLED, true);
        ShadowLog.clear();
        EventLogger.logScreen(app, "Cart");
        EventLogger.logEvent(app, "Payment:init", "TestPrep", "paytm", 0);
        assertEquals("[]", hits());
    }
}
