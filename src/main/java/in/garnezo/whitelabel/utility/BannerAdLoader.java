package in.garnezo.whitelabel.utility;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import in.garnezo.cat.R;

/**
 * The container is hidden at construction. Each loadBanner call adds one more ad view to it.
 */
public class BannerAdLoader {
    /*pkg*/ final Context context;
    /*pkg*/ final RelativeLayout container;

    public BannerAdLoader(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
        this.container.setVisibility(View.GONE);
    }

    public void loadBanner() {
        Log.d("arl:MyBannerAd:", "getBannerAd");
        com.google.android.gms.ads.e_2 adView = new com.google.android.gms.ads.e_2(this.context);
        adView.setAdSize(com.google.android.gms.ads.d_2.a);
        adView.setAdUnitId(this.context.getResources().getString(R.string.BANNER_AD_UNIT_ID));
        adView.setAdListener(new BannerAdListener(this));

        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();

        Log.d("arl:MyBannerAd:", "ad ending");
        adView.a(adRequest);
        this.container.addView(adView);
    }
}
