/*
 * Registers itself for the application's activity callbacks as soon as it is constructed. A start
 * while inForeground is false sets the flag and calls endSession before adding the activity to the
 * list. Each stop removes the activity and posts a FlushRunnable on the main looper, delayed by
 * FLUSH_DELAY_MS. Subclasses supply startSession and endSession; the other callbacks do nothing.
 */
package in.garnezo.whitelabel.utility;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities: the first one started while in the background calls endSession();
 * once none is left running, a FlushRunnable posted after a short delay calls startSession().
 */
abstract class SessionTask implements Application.ActivityLifecycleCallbacks {
    private static final long FLUSH_DELAY_MS = 1000;
    /**
     * Package-visible, holding each activity that has started and not yet stopped.
     */
    final List<Activity> runningActivities = new ArrayList<>();
    boolean inForeground;
    private final Handler handler = new Handler(Looper.getMainLooper());

    SessionTask(final Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    protected abstract void startSession();

    protected abstract void endSession();

    @Override
    public void onActivityStarted(Activity activity) {
        // While the flag stays true, later starts only add to the list.
        if (!this.inForeground) {
            this.inForeground = true;
            this.endSession();
        }
        this.runningActivities.add(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.runningActivities.remove(activity);
        // A runnable is posted on every stop, so three quick stops post three, each firing one
        // second after its own stop.
        this.handler.postDelayed(new FlushRunnable(this), FLUSH_DELAY_MS);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
