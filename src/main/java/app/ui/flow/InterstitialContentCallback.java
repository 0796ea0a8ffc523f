/*
 * Full-screen callback attached to each loaded interstitial. It reaches the Splash activity
 * through the InterstitialLoadCallback that created it. a() opens TunerActivity, and b() clears
 * Splash.interstitialAd so that later checks find no ad.
 */
package app.ui.flow;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.lanlabex.basstunerx.TunerActivity;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback interstitialCallback;
    public InterstitialContentCallback(InterstitialLoadCallback interstitialCallback) {
        super();
        this.interstitialCallback = interstitialCallback;
    }

    // Continues to the tuner screen.
    @Override
    public void a() {
        Intent intent = new Intent(this.interstitialCallback.activity.getApplicationContext(), TunerActivity.class);
        this.interstitialCallback.activity.startActivity(intent);
    }

    // Drops the stored ad.
    @Override
    public void b() {
        this.interstitialCallback.activity.interstitialAd = null;
    }
}
