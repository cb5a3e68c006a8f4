// Stand-in for the Google Analytics client, which is not served beside firebase. Entry point: a()
// gives the client, b() a tracker for a tracking id.
package com.google.android.gms.analytics;

import android.content.Context;

public class b_2 {
    public static b_2 a(Context context) {
        return new b_2();
    }

    public g_2 b(String trackingId) {
        return new g_2(trackingId);
    }
}
