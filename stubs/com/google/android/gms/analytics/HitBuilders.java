// Stand-in for the Google Analytics hit builders: each builds the parameter map of one hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("&t", "event");
        }

        /**
         * Returns void here, unlike the Analytics library, whose EventBuilder setters return the
         * builder for chaining.
         */
        public void setCategory(String category) {
            hit.put("&ec", category);
        }

        public void setAction(String action) {
            hit.put("&ea", action);
        }

        public void setLabel(String label) {
            hit.put("&el", label);
        }

        public void setValue(long value) {
            hit.put("&ev", String.valueOf(value));
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
