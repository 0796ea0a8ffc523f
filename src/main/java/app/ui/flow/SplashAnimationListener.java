package app.ui.flow;

import android.content.Intent;
import android.view.animation.Animation;

import com.lanlabex.basstunerx.Splash;
import com.lanlabex.basstunerx.TunerActivity;

public final class SplashAnimationListener implements Animation.AnimationListener {
    public final Splash eyeImageView;

    public SplashAnimationListener(Splash splash) {
        this.eyeImageView = splash;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Stays on the splash when a form and consent manager exist and the mode is neither 1 nor
        // 3. The consent form flow then moves on instead.
        if (eyeImageView.adController.consentInfo.formRef.get() != null && eyeImageView.consentManager != null && eyeImageView.adController.getAdMode() != 3 && eyeImageView.adController.getAdMode() != 1) { return; }
        // A loaded interstitial opens the tuner through its content callback. Without one, the
        // tuner opens directly.
        if (eyeImageView.interstitialAd != null) {
            eyeImageView.interstitialAd.show(eyeImageView);
        } else {
            eyeImageView.startActivity(new Intent(eyeImageView.getApplicationContext(), TunerActivity.class));
        }
        // The splash finishes on both paths.
        eyeImageView.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }



}
