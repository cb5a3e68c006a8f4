// Stand-in for the start-up installer: hands on to androidx.multidex.
package support.startup;

import android.content.Context;

import androidx.multidex.MultiDex;

public class ContextInstaller {
    public static void install(Context context) {
        MultiDex.install(context);
    }
}
