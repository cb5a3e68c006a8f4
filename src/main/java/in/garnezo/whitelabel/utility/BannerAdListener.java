/*
 * Receives ad callbacks for the banner that BannerAdLoader creates, and reads the owner's context
 * and container. A successful load reveals the container the loader hid and logs a displayed
 * event. A failure logs a failed event and leaves the container hidden.
 */
package in.garnezo.whitelabel.utility;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import app.core.shared.util.EventLogger;

class BannerAdListener extends AdListener {
    final BannerAdLoader owner;

    BannerAdListener(final BannerAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("arl:MyBannerAd:", "onAdFailedToLoad");
        //log ad failed event to analytics if it fails to load
        try {
            EventLogger.logEvent(this.owner.context, "Ads-BANNER", "failed", "", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        Log.d("arl:MyBannerAd:", "onAdLoaded");
        // The loader sets the container to GONE at construction, so the banner appears only after
        // an ad is loaded.
        this.owner.container.setVisibility(View.VISIBLE);

        //log ad loaded event to analytics if it load successfully
        try {
            EventLogger.logEvent(this.owner.context, "Ads-BANNER", "displayed", "", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The closed, left-application and opened callbacks take no action.
     */
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
