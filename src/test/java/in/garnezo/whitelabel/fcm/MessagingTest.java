/*
 * Robolectric tests of the Firebase messaging service. Each test builds a data message, lets the
 * service handle it, and inspects the notification it posts and the intent a tap would launch.
 * They check that the type key picks TestDetailActivity, WebActivity, TestSolutionActivity or
 * HomeActivity with matching extras. They also check that notification payload keys put the app
 * name in the title.
 */
package in.garnezo.whitelabel.fcm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import in.garnezo.whitelabel.activity.HomeActivity;
import in.garnezo.whitelabel.activity.TestDetailActivity;
import in.garnezo.whitelabel.activity.TestSolutionActivity;
import in.garnezo.whitelabel.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private Notification receive(String... data) {
        // Data arrives as key and value pairs; an odd number of strings would throw
        // ArrayIndexOutOfBoundsException.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        Robolectric.setupService(EWFirebaseMessagingService.class).handleIntent(message);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Reads the notification posted under id 0, so each call returns the one produced by the
        // latest message.
        return shadowOf(manager).getNotification(0);
    }

    private Intent tap(Notification notification) {
        // The saved intent of the content PendingIntent is what a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void typeChoosesTheScreenTheNotificationOpens() {
        // TEST in upper case is matched, giving TestDetailActivity with the slug as test_slug.
        Intent test = tap(receive("type", "TEST", "slug", "ssc-mock-1"));
        assertEquals(TestDetailActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("ssc-mock-1", test.getStringExtra("test_slug"));

        Intent web = tap(receive("type", "web", "url", "https://learning.example/news"));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://learning.example/news", web.getStringExtra("url"));

        // The count arrives as the string "25" and becomes the int extra 25.
        Intent solution = tap(receive("type", "test_solution", "attempt_id", "a7", "test_id", "t3", "test_total_questions", "25"));
        assertEquals(TestSolutionActivity.class.getName(), solution.getComponent().getClassName());
        assertEquals("a7", solution.getStringExtra("attempt_id"));
        assertEquals("t3", solution.getStringExtra("test_id"));
        assertEquals(25, solution.getIntExtra("test_total_questions", -1));

        // A count that is not a number still opens the screen, with the count falling back to 0.
        Intent badCount = tap(receive("type", "test_solution", "attempt_id", "a7", "test_id", "t3", "test_total_questions", "many"));
        assertEquals("t3", badCount.getStringExtra("test_id"));
        assertEquals(0, badCount.getIntExtra("test_total_questions", -1));

        // With no type key, the tap opens HomeActivity; the pinpoint body becomes the text and no
        // title is set.
        Notification plain = receive("pinpoint.notification.body", "New tests");
        assertEquals(HomeActivity.class.getName(), tap(plain).getComponent().getClassName());
        assertNull(plain.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("New tests", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void notificationPayloadGivesTheBodyUnderTheAppName() {
        // With the gcm.notification keys, the title is the app's name, Test Prep, and the body
        // becomes the text.
        Notification shown = receive("gcm.notification.e", "1", "gcm.notification.body", "Results are out");
        assertEquals("Test Prep", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Results are out", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(HomeActivity.class.getName(), tap(shown).getComponent().getClassName());
    }
}
