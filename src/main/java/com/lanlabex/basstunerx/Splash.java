/*
 * In onCreate the first screen starts two things at the same time. One is the ad controller's
 * load, which is given a SplashHandler holding this activity. The other is a 1.5 second fade-in
 * whose SplashAnimationListener also holds this activity. The tests read interstitialAd: it is set
 * once the consent info arrives and null again after the ad is dismissed.
 */
package com.lanlabex.basstunerx;

import ads.AdComponent;
import ads.AdController;
import ads.AdProvider;

import app.ui.flow.SplashAnimationListener;
import app.ui.flow.SplashHandler;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import base.BaseActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import compat.CodedAction;
import consent.ConsentManager;
import request.AdRequestParams;

/**
 * Launcher: gathers consent and loads the interstitial while the splash image fades in; the end of
 * the animation, or the consent form, leads on to TunerActivity.
 */
public class Splash extends BaseActivity {

	public AdController adController;
	public ConsentManager consentManager;
	public InterstitialAd interstitialAd;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// This is the same controller the tests fetch from AdProvider, where they set adMode
		// before launching.
		adController = (AdController) ((AdComponent) AdProvider.get(this).component).getController();
		adController.load(this, new AdRequestParams(18), new SplashHandler(this), new CodedAction(2));

		Animation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(1500);
		fadeIn.setAnimationListener(new SplashAnimationListener(this));
		findViewById(R.id.splashImage).startAnimation(fadeIn);
	}
}
