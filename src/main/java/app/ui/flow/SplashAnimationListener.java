/*
 * Decides where the splash goes when its animation ends. It stays when both a consent form and a
 * consent manager are present and the ad mode is neither 1 nor 3. Otherwise it shows the loaded
 * interstitial or opens TunerActivity, then finishes the splash.
 */
package app.ui.flow;

import android.content.Intent;
import android.view.animation.Animation;

import com.lanlabex.basstunerx.Splash;
import com.lanlabex.basstunerx.TunerActivity;

public final class SplashAnimationListener implements Animation.AnimationListener {
    public final Splash splash;

    public SplashAnimationListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // adController must be set before the animation ends, because it is read without a null
        // check. In the early-return case the splash stays open and navigation is left to the
        // consent flow.
        if (splash.adController.consentInfo.formRef.get() != null && splash.consentManager != null && splash.adController.getAdMode() != 3 && splash.adController.getAdMode() != 1) { return; }
        if (splash.interstitialAd != null) {
            splash.interstitialAd.show(splash);
        } else {
            splash.startActivity(new Intent(splash.getApplicationContext(), TunerActivity.class));
        }
        // The splash also finishes right after show(), so after an interstitial the tuner is
        // opened by the ad's content callback.
        splash.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }



}
