// Stand-in for the Google Analytics tracker: "sends" each hit, with its tracking id and current
// screen, to the log (tag "Analytics"). No server.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class g_2 {
    private final String trackingId;
    private String screenName;

    g_2(String trackingId) {
        this.trackingId = trackingId;
    }

    public void f(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<>(hit);
        sent.put("&tid", trackingId);
        if (screenName != null) {
            sent.put("&cd", screenName);
        }
        Log.i("Analytics", "hit " + sent);
    }
}
