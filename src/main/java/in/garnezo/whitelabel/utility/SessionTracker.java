/*
 * Links the SessionTask lifecycle hooks to a PinpointManager. startSession stops the Pinpoint
 * session and submits queued analytics events, and endSession starts a new Pinpoint session.
 * FlushRunnable calls startSession once no activities remain running.
 */
package in.garnezo.whitelabel.utility;

import android.app.Application;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

class SessionTracker extends SessionTask {
    final MyApplication application;
    final PinpointManager manager;

    SessionTracker(final MyApplication application, final Application base, final PinpointManager manager) {
        super(base);

        this.application = application;
        this.manager = manager;
    }

    @Override
    protected void startSession() {
        this.manager.getSessionClient().stopSession();
        this.manager.getAnalyticsClient().submitEvents();
    }

    @Override
    protected void endSession() {
        this.manager.getSessionClient().startSession();
    }
}
