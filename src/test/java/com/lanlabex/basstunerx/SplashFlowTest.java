package com.lanlabex.basstunerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.AdComponent;
import ads.AdController;
import ads.AdProvider;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

	AdController controller;

	@Before
	public void consentRequired() {
		controller = (AdController) ((AdComponent) AdProvider.get(null).component).getController();
		controller.adMode = 2;
	}

	Splash launchSplash() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return splash;
	}

	@Test
	public void consentFormOkOpensTunerOnce() {
		Splash splash = launchSplash();
		AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(form.isShowing());
		// The splash animation has ended meanwhile, without leaving the splash.
		assertNull(shadowOf(splash).getNextStartedActivity());

		form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(TunerActivity.class.getName(), next.getComponent().getClassName());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
		assertEquals(3, controller.getAdMode());

		TunerActivity tuner = Host.launchTuner(next).get();
		for (int id : new int[] {R.id.knobBassStrength, R.id.knobBass, R.id.knobVRStrength, R.id.knobBEnhance, R.id.knobMid, R.id.knobVolume}) {
			assertNotNull(tuner.findViewById(id));
		}
		assertEquals(View.VISIBLE, tuner.startButton.getVisibility());
	}
}
