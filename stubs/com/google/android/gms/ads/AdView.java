// Stand-in for the ad service's banner view. No ad is fetched: loading a request, a(), shows a
// plain grey placeholder of the ad size and tells the listener on the main thread that it loaded,
// or that it failed when no ad unit id is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class e_2 extends View {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    private d_2 adSize;
    private String adUnitId;
    private a_2 listener;

    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(d_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> listener.a(ERROR_CODE_INVALID_REQUEST));
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
        setBackgroundColor(Color.LTGRAY);
        main.post(() -> listener.d());
    }
}
