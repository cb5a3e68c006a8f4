/*
 * Turns each incoming Firebase Cloud Messaging message into one system notification whose tap
 * opens a screen chosen by the message's data payload. onMessageReceived logs the sender and
 * passes the message to showNotification. showNotification builds an Intent that defaults to
 * HomeActivity, picks the title and body from the notification part or from data keys, and posts
 * the result. The data key "type" selects the target activity and which data values travel with it
 * as extras.
 */
package in.garnezo.whitelabel.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.garnezo.cat.R;
import in.garnezo.whitelabel.activity.HomeActivity;
import in.garnezo.whitelabel.activity.TestDetailActivity;
import in.garnezo.whitelabel.activity.TestResultActivity;
import in.garnezo.whitelabel.activity.TestSolutionActivity;
import in.garnezo.whitelabel.activity.WebActivity;

import java.util.Map;

public class EWFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Starts from HomeActivity with the app name as title, so a missing or unrecognised type keeps
     * that default. For example, data {type: "WEB", url: ...} matches case-insensitively and opens
     * WebActivity with the url extra.
     */
    private void showNotification(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, HomeActivity.class);
        String title = getResources().getString(R.string.app_name);

        Map<String, String> remoteData = remoteMessage.getData();
        if (remoteMessage != null && remoteData != null) {
            String type = remoteData.get("type");
            String url = remoteData.get("url");
            String test_slug = remoteData.get("slug");
            String test_name = remoteData.get("test_name");
            String attemptId = null;
            String testId = null;
            int testTotalQuestions = 0;

            // The reads run in order, so a missing or non-numeric test_total_questions throws
            // after attemptId and testId are already set. The count then stays 0 and the error is
            // only printed.
            try {
                attemptId = remoteData.get("attempt_id");
                testId = remoteData.get("test_id");
                testTotalQuestions = Integer.parseInt(remoteData.get("test_total_questions"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (remoteData != null && type != null) {
                // Only the extras each target activity receives are attached; the other data
                // values are dropped for that type.
                if (type.equalsIgnoreCase("test")) {
                    intent = new Intent(this, TestDetailActivity.class);
                    intent.putExtra("test_slug", test_slug);
                } else if (type.equalsIgnoreCase("web")) {
                    intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", url);
                } else if (type.equalsIgnoreCase("test_result")) {
                    intent = new Intent(this, TestResultActivity.class);
                    intent.putExtra("test_name", test_name);
                    intent.putExtra("attempt_id", attemptId);
                } else if (type.equalsIgnoreCase("test_solution")) {
                    intent = new Intent(this, TestSolutionActivity.class);
                    intent.putExtra("attempt_id", attemptId);
                    intent.putExtra("test_id", testId);
                    intent.putExtra("test_total_questions", testTotalQuestions);
                } else if (type.equalsIgnoreCase("play_store")) {
                    intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", url);
                }
            }
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String messageBody = "";
        // When getNotification() gives null, title and body come from the pinpoint data keys. If those keys are
        // absent, title becomes null rather than the app name.
        if (notification != null) {
            messageBody = notification.getBody();
        } else if (remoteData != null) {
            try {
                title = remoteData.get("pinpoint.notification.title");
                messageBody = remoteData.get("pinpoint.notification.body");
            } catch (Exception ex) {

            }
        }
        // CLEAR_TOP finishes any activities above an existing instance of the target in its task
        // and delivers the intent there, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and notification id 0 are fixed. A new message therefore replaces the
        // previous notification instead of stacking, and its tap takes the new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Lollipop and later get the drawable icon, and earlier versions get the mipmap one.
        int notificationIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.applogo : R.mipmap.applogo;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(notificationIcon);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(messageBody);
        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMessaging", "From: " + remoteMessage.getFrom());

        remoteMessage.getNotification();

        showNotification(remoteMessage);
    }

}
