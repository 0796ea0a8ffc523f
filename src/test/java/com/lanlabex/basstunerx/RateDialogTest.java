/*
 * Checks when the rate-this-app dialog shows and what its buttons do. Each case writes the launch
 * count, install date and ask-later date straight into the RateThisApp preferences, then launches
 * TunerActivity through Host. start returns the dialog that RateThisAppState.dialogRef holds, or
 * null. close dismisses it and checks that the reference is cleared. setUp nulls the static
 * reference; otherwise start could return a dialog left over from an earlier test.
 */
package com.lanlabex.basstunerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.ref.Reference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import flow.RateThisAppState;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

	/**
	 * One day in milliseconds, 86,400,000. The L makes DAY a long, so products such as 100 * DAY
	 * (8,640,000,000) are computed in long and don't overflow int.
	 */
	static final long DAY = 24 * 3600 * 1000L;

	SharedPreferences rate;
	TunerActivity tuner;

	@Before
	public void setUp() {
		RateThisAppState.dialogRef = null;
		rate = RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
	}

	/** Starts the tuner with these counts and dates (days ago); returns the rating dialog it shows. */
	AlertDialog start(int launchesBefore, long installedDaysAgo, long askedLaterDaysAgo) {
		long now = System.currentTimeMillis();
		// Each date is now minus the given days, so start(0, 5, 5) puts both the install date and
		// the ask-later date five days back. commit writes synchronously, so the values are in
		// place before the launch reads them.
		rate.edit().putInt("rta_launch_times", launchesBefore).putLong("rta_install_date", now - installedDaysAgo * DAY)
				.putLong("rta_ask_later_date", now - askedLaterDaysAgo * DAY).commit();
		tuner = Host.launchTuner(null).get();
		Reference<?> shown = RateThisAppState.dialogRef;
		// Both a null field and a cleared reference give null here.
		return shown == null ? null : (AlertDialog) shown.get();
	}

	void close(DialogInterface dialog) {
		dialog.dismiss();
		// Idling lets work posted by the dismissal run before the reference is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(RateThisAppState.dialogRef);
	}

	@Test
	public void shownByLaunchCountOrAgeButNeverTwice() {
		// With no earlier launches, installing today or asking later only 3 days ago gives no
		// dialog; 5 days for both gives one.
		assertNull(start(0, 0, 100));
		assertNull(start(0, 100, 3));
		close(start(0, 5, 5));

		// Three earlier launches are enough even when install and ask-later are both today.
		AlertDialog dialog = start(3, 0, 0);
		assertTrue(dialog.isShowing());
		ShadowAlertDialog shadow = shadowOf(dialog);
		assertEquals("Bass Tuner X", shadow.getTitle().toString());
		assertEquals(tuner.getText(0x7f0d0050), shadow.getMessage());
		assertEquals(tuner.getText(0x7f0d0051), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals(tuner.getText(0x7f0d004f), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// Starting again while the dialog is up returns the same dialog. The latest-dialog check
		// on the next line shows that no second one was created.
		assertEquals(dialog, start(10, 100, 100));
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
		close(dialog);

		// Once the opt-out flag is set, counts and ages that showed the dialog before show
		// nothing.
		rate.edit().putBoolean("rta_opt_out", true).commit();
		assertNull(start(10, 100, 100));
	}

	@Test
	public void rateNowOptsOutAndLaterOrBackWaitsAgain() {
		AlertDialog dialog = start(10, 0, 0);
		// The positive button opens the store page for this package with ACTION_VIEW. It clears
		// the reference and, as the start after it shows, stops later dialogs just as opting out
		// does.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(tuner).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.lanlabex.basstunerx", store.getDataString());
		assertNull(RateThisAppState.dialogRef);
		assertNull(start(10, 100, 100));

		// On pass 0 the negative button is pressed; on pass 1 the dialog is cancelled. Both must
		// reset the launch count to 0 and stamp a fresh ask-later date.
		for (int button = 0; button < 2; button++) {
			// clear removes the state left by the previous pass, so the dialog can show again.
			rate.edit().clear().commit();
			dialog = start(10, 100, 100);
			if (button == 0) {
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			} else {
				dialog.cancel();
			}
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, rate.getInt("rta_launch_times", 0));
			// The stored date must be less than a day old, so it replaced the 100-days-ago value
			// that start wrote.
			assertTrue(System.currentTimeMillis() - rate.getLong("rta_ask_later_date", 0) < DAY);
			// The next starts within four days don't show it.
			assertNull(RateThisAppState.dialogRef);
			// This launches directly, not through start, so the count of 0 and the fresh date just
			// written are what it sees.
			tuner = Host.launchTuner(null).get();
			assertNull(RateThisAppState.dialogRef);
		}
	}
}
