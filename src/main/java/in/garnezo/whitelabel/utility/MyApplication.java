/*
 * Handles process-wide startup. MultiDex is installed first; onCreate then sets up crash reporting
 * and icon fonts, fills the shared user agent, starts AWS Pinpoint with session tracking, then
 * Flurry, and logs an app_launch event. getPinpointManager creates the static PinpointManager
 * lazily and shares it with the rest of the app. initPinpoint must run before
 * updateCustomAttributes, which reads that field.
 */
package in.garnezo.whitelabel.utility;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;
import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.joanzapata.iconify.fonts.MaterialModule;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;

import app.core.shared.util.EventLogger;

public class MyApplication extends Application {

    public static PinpointManager pinpointManager;
    private static String packageName = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are available before
        // any class in them is used.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        Iconify.with(new FontAwesomeModule())
                .with(new MaterialModule())
                .with(new IoniconsModule());

        // The instance is built only for its side effect of filling the static
        // UserAgentProvider.userAgent.
        new UserAgentProvider(this);

        // Set before the Pinpoint calls because updateCustomAttributes sends it as the App Package
        // attribute.
        packageName = getApplicationContext().getPackageName();
        this.initPinpoint();
        this.updateCustomAttributes();

        FlurryAgent.Builder flurryBuilder = new FlurryAgent.Builder();
        flurryBuilder.withLogEnabled(false);

        flurryBuilder.build(this, "YOUR_ANALYTICS_API_KEY");

        EventLogger.logEventText(getApplicationContext(), "app_launch", "", "", "");
    }

    /**
     * Builds the manager on the first call only; later calls return the same instance and ignore
     * their context argument.
     */
    public static PinpointManager getPinpointManager(final Context applicationContext) {
        if (pinpointManager == null) {
            final AWSConfiguration awsConfig = new AWSConfiguration(applicationContext);
            AWSMobileClient.getInstance().initialize(applicationContext, awsConfig, new InitCallback());
            final PinpointConfiguration pinpointConfig = new PinpointConfiguration(applicationContext, AWSMobileClient.getInstance(), awsConfig);
            pinpointManager = new PinpointManager(pinpointConfig);
        }
        return pinpointManager;
    }

    private void updateCustomAttributes() {
        try {
            // If pinpointManager is null, this throws, the exception is printed, and the attribute
            // update is skipped.
            TargetingClient mTargetingClient = pinpointManager.getTargetingClient();
            mTargetingClient.addAttribute("App Package", Arrays.asList(packageName));
            mTargetingClient.updateEndpointProfile();
            Log.d("EWApplication >>", "Updated custom attributes for endpoint: " + mTargetingClient.currentEndpoint().getEndpointId());
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void initPinpoint() {
        PinpointManager manager = getPinpointManager(getApplicationContext());
        new SessionTracker(this, this, manager);

    }

}
