/*
 * Forwards the referrer string from the install broadcast to EventLogger as the first event field.
 * A broadcast without a referrer extra logs nothing.
 */
package in.garnezo.whitelabel.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.shared.util.EventLogger;

public class InstallReferrerReceiver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context app_context, Intent intent) {
        this.context = app_context;
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            EventLogger.logEvent(context, referrer, "app_install_referrer", "InstallReferrerReceiver", 0);
        }
    }

}
