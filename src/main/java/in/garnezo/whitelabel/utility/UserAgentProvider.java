/*
 * Builds one user-agent string per process from the package, OS, locale, build and screen details
 * and keeps it in the static userAgent field. The first constructor call builds it, and later
 * calls only log the existing value.
 */
package in.garnezo.whitelabel.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

public class UserAgentProvider {
    public static String userAgent;

    Context appContext;

    public UserAgentProvider(Context context) {
        this.appContext = context.getApplicationContext();
        if (userAgent == null) {
            userAgent = this.buildUserAgent();
        }
        Log.i("user-agent", userAgent);
    }

    private String buildUserAgent() {
        DisplayMetrics displayMetrics = this.appContext.getResources().getDisplayMetrics();
        Configuration config = this.appContext.getResources().getConfiguration();
        int width, height;
        if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        } else {
            height = displayMetrics.widthPixels;
            width = displayMetrics.heightPixels;
        }
        String appVersionCode = "";
        String appPackageName = "";
        // If the package lookup fails, the package name and version stay empty strings in the
        // output.
        try {
            PackageInfo pinfo = this.appContext.getPackageManager().getPackageInfo(
                    this.appContext.getPackageName(), PackageManager.GET_CONFIGURATIONS
            );
            appPackageName = pinfo.packageName;
            appVersionCode = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        // Argument %12$s, the model, appears twice: before "Build/" inside the parentheses and
        // again at the end. %9$d and %10$d print the height variable, then the width variable,
        // joined by X. The language and country are lowercased, giving for example en-in.
        return String.format(
                "%1$s/%2$s (%3$s; U; Android %4$s; %5$s-%6$s; %12$s Build/%7$s; %8$s) %9$dX%10$d %11$s %12$s",
                appPackageName,
                appVersionCode,
                System.getProperty("os.name", "Linux"),
                Build.VERSION.RELEASE,
                config.locale.getLanguage().toLowerCase(),
                config.locale.getCountry().toLowerCase(),
                Build.ID,
                Build.BRAND,
                height,
                width,
                Build.MANUFACTURER,
                Build.MODEL
        );
    }
}
