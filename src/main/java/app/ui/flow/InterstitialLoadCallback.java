/*
 * Stores the outcome of an interstitial load on the Splash activity. A loaded ad is kept in
 * interstitialAd with an InterstitialContentCallback attached. A failure sets the field to null,
 * so SplashAnimationListener opens the tuner directly.
 */
package app.ui.flow;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanlabex.basstunerx.Splash;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Splash activity;

    public InterstitialLoadCallback(Splash splash) {
        super();
        this.activity = splash;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // The content callback is attached here, before any show, so its handlers are already in
        // place when the splash shows the ad.
        activity.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
    }
}
