/*
 * Creates a banner AdView inside a RelativeLayout supplied by the caller and starts its load. The
 * constructor hides the container, and BannerAdListener, given this loader as owner, shows it once
 * an ad arrives.
 */
package in.garnezo.whitelabel.utility;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import in.garnezo.cat.R;

public class BannerAdLoader {
    final Context context;
    final RelativeLayout container;

    public BannerAdLoader(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
        this.container.setVisibility(View.GONE);
    }

    /**
     * Each call builds and adds a new AdView, so calling it twice leaves two banners in the
     * container.
     */
    public void loadBanner() {
        Log.d("arl:MyBannerAd:", "getBannerAd");
        AdView adView = new AdView(this.context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(this.context.getResources().getString(R.string.BANNER_AD_UNIT_ID));
        adView.setAdListener(new BannerAdListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();

        Log.d("arl:MyBannerAd:", "ad ending");
        // The listener is set before loadAd, so the loaded or failed callback reaches it.
        adView.loadAd(adRequest);
        this.container.addView(adView);
    }
}
