package in.garnezo.whitelabel.utility;

import java.lang.reflect.Field;

/**
 * MyApplication as each test starts it: the tests share one process, so the state that a real
 * process starts without is cleared first.
 */
public class FreshApplication extends MyApplication {
    @Override
    public void onCreate() {
        pinpointManager = null;
        UserAgentProvider.userAgent = null;
        try {
            for (String name : new String[]{"tracker", "context"}) {
                Field field = AnalyticsTracker.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
