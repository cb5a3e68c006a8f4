// Stand-in for the Google Analytics event hit builder: category b, action a, label c, value a(long).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private final Map<String, String> hit = new HashMap<>();

    public c_2() {
        hit.put("&t", "event");
    }

    public void b(String category) {
        hit.put("&ec", category);
    }

    public void a(String action) {
        hit.put("&ea", action);
    }

    public void c(String label) {
        hit.put("&el", label);
    }

    public void a(long value) {
        hit.put("&ev", String.valueOf(value));
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
