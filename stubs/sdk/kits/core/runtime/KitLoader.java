// Stand-in for the crash reporting kit loader: starts each given kit.
package sdk.kits.core.runtime;

import android.content.Context;

public class KitLoader {
    public interface Kit {
        void start(Context context);
    }

    public static void start(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.start(context);
        }
    }
}
