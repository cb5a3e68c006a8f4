// Stand-in for the analytics agent: build() only logs that the agent started with its key.
package analytics.agent.sdk;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {
    public static class Builder {
        private boolean logging;

        public Builder withLogging(boolean logging) {
            this.logging = logging;
            return this;
        }

        public void build(Context context, String apiKey) {
            Log.i("AnalyticsAgent", "Started for " + context.getPackageName() + " with key " + apiKey + ", logging " + logging);
        }
    }
}
