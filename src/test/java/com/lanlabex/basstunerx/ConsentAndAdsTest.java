/*
 * Runs the splash and tuner screens under Robolectric with the shared AdController's adMode forced
 * to each value. It advances the main looper's clock so animations, consent and ad callbacks get
 * to run. The cases cover the consent form in mode 2 turning into mode 3 after OK, the
 * interstitial path in modes 1 and 3, a failed interstitial, banner sizing, and the consent
 * button.
 */
package com.lanlabex.basstunerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.ui.flow.DeferredTask;
import app.ui.flow.InterstitialLoadCallback;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.zzej;

import ads.AdComponent;
import ads.AdController;
import ads.AdProvider;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndAdsTest {

	AdController controller;

	@Before
	public void consentRequired() {
		controller = (AdController) ((AdComponent) AdProvider.get(null).component).getController();
		// Every test starts in mode 2, and tests that need another mode set it themselves.
		controller.adMode = 2;
	}

	@Test
	public void consentFormOkOpensTunerOnce() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Three seconds is longer than the 1.5 second fade, so the animation's end has already
		// been handled when the form is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(form.isShowing());
		// The splash animation has ended meanwhile, without leaving the splash.
		assertNull(splash.findViewById(R.id.splashImage).getAnimation());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// OK must open the tuner exactly once, even though the animation has ended too. The second
		// getNextStartedActivity returning null confirms there was no second start.
		form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(TunerActivity.class.getName(), next.getComponent().getClassName());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
		// After OK the mode goes from 2 to 3, and mode 3 is also the one where the tuner shows its
		// consent button.
		assertEquals(3, controller.getAdMode());

		TunerActivity tuner = Host.launchTuner(next).get();
		// Each knob id must be found in the tuner's layout.
		for (int id : new int[] {R.id.knobBassStrength, R.id.knobBass, R.id.knobVRStrength, R.id.knobBEnhance, R.id.knobMid, R.id.knobVolume}) {
			assertNotNull(tuner.findViewById(id));
		}
		assertEquals(View.VISIBLE, tuner.consentButton.getVisibility());
	}

	void assertSplashOpenedTuner(Splash splash) {
		assertEquals(TunerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withConsentSettledTheInterstitialLeadsToTheTuner() {
		for (int mode : new int[] {1, 3}) {
			controller.adMode = mode;
			// Reset on every pass so the assertion after runOneTask reflects only this splash.
			zzej.c().started = false;
			// The consent info arrives first, long before the splash animation ends.
			Splash splash = Robolectric.buildActivity(Splash.class).create().get();
			// A single looper task is already enough to leave started true and an interstitial on
			// the splash.
			shadowOf(Looper.getMainLooper()).runOneTask();
			assertTrue(zzej.c().started);
			assertNotNull(splash.interstitialAd);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// Shown, then dismissed: the ad is dropped and the tuner opens.
			assertNull(splash.interstitialAd);
			assertSplashOpenedTuner(splash);
		}
	}

	@Test
	public void failedInterstitialOpensTunerDirectly() {
		controller.adMode = 1;
		Splash splash = Robolectric.buildActivity(Splash.class).create().get();
		shadowOf(Looper.getMainLooper()).runOneTask();
		// A load failure reported directly must still let the splash reach the tuner once the
		// clock moves on.
		new InterstitialLoadCallback(splash).onAdFailedToLoad(new LoadAdError());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertSplashOpenedTuner(splash);
	}

	@Test
	public void bannerFillsContainerUnlessConsentIsRequired() {
		controller.adMode = 1;
		TunerActivity tuner = Host.launchTuner(null).get();
		FrameLayout container = tuner.findViewById(0x7f08003a);
		assertTrue(container.getChildAt(0) instanceof AdView);
		float density = tuner.getResources().getDisplayMetrics().density;
		// The container is 200 px wide. At density d the banner width in dp is (int) (200 / d),
		// for example 100 at density 2.
		container.layout(0, 0, 200, 50);
		// Key 0 rebuilds the banner, and the container still holds exactly one AdView afterwards.
		new DeferredTask(0, tuner).run();
		AdView banner = (AdView) container.getChildAt(0);
		assertEquals(1, container.getChildCount());
		assertEquals((int) (200 / density), banner.adSize.width);
		assertEquals(1, banner.getChildCount());

		// Before layout the window's width stands in.
		container.layout(0, 0, 0, 0);
		new DeferredTask(0, tuner).run();
		int windowWidth = tuner.getWindowManager().getCurrentWindowMetrics().getBounds().width();
		// The window width in pixels goes through the same px-to-dp division.
		assertEquals((int) (windowWidth / density), ((AdView) container.getChildAt(0)).adSize.width);

		controller.adMode = 2;
		// In mode 2 the container stays empty and no banner is added.
		assertEquals(0, ((FrameLayout) Host.launchTuner(null).get().findViewById(0x7f08003a)).getChildCount());
	}

	@Test
	public void consentButtonManagesConsent() {
		controller.adMode = 1;
		// The consent button is hidden in mode 1.
		assertEquals(View.GONE, Host.launchTuner(null).get().consentButton.getVisibility());

		controller.adMode = 3;
		TunerActivity tuner = Host.launchTuner(null).get();
		assertEquals(View.VISIBLE, tuner.consentButton.getVisibility());
		tuner.consentButton.performClick();
		AlertDialog manage = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Manage Consent", shadowOf(manage).getTitle().toString());
		// The negative button closes the manage dialog and opens nothing new, so the latest dialog
		// is still that one.
		manage.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(manage.isShowing());
		assertEquals(manage, ShadowAlertDialog.getLatestAlertDialog());

		tuner.consentButton.performClick();
		// The positive button on the manage dialog leads to the consent form being shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Consent", shadowOf(form).getTitle().toString());
		assertTrue(form.isShowing());
	}
}
