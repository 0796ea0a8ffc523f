/*
 * Checks TunerActivity's knobs and TunerService together. Each knob drag must be saved to
 * Bass_Tuner_X_Prefs and applied either to the service's static audio effects or to the music
 * volume. Saved values must reappear when the screen is reopened, and the service must reapply
 * them on each start command and post an ongoing notification. A knob must clamp drags to its
 * range. setUp puts adMode back to 2 on the one controller shared by the whole process, because a
 * test that presses the consent form's OK changes it.
 */
package com.lanlabex.basstunerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.AdComponent;
import ads.AdController;
import ads.AdProvider;
import app.ui.flow.TunerServiceConnection;

@RunWith(RobolectricTestRunner.class)
public class TunerScreenTest {

	SharedPreferences prefs;

	@Before
	public void setUp() {
		((AdController) ((AdComponent) AdProvider.get(null).component).getController()).adMode = 2;
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Bass_Tuner_X_Prefs", Context.MODE_PRIVATE);
	}

	/** Drags the knob to its far right end (bottom right), which is its top state. */
	static void dragToTop(Knob knob) {
		long now = SystemClock.uptimeMillis();
		// A single down at (width, height), the bottom right corner, sets the state; the
		// assertions after each call show that no move is needed.
		knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, knob.getWidth(), knob.getHeight(), 0));
	}

	static void drag(Knob knob, float x, float y) {
		long now = SystemClock.uptimeMillis();
		knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
	}

	@Test
	public void eachKnobTurnIsStoredAndApplied() {
		TunerActivity tuner = Host.launchTuner(null).get();
		dragToTop(tuner.findViewById(R.id.knobBassStrength));
		// bs and V are stored as strings, while L and the band levels are stored as ints. Each
		// must be read with the matching getter, since a mismatched one throws ClassCastException.
		assertEquals("1000", prefs.getString("bs", null));
		// The knob's top maps to 1000, the top of the bass boost and virtualizer strength range of
		// 0 to 1000.
		assertEquals(1000, TunerService.bassBoost.getRoundedStrength());

		dragToTop(tuner.findViewById(R.id.knobVRStrength));
		assertEquals("1000", prefs.getString("V", null));
		assertEquals(1000, TunerService.virtualizer.getRoundedStrength());

		Knob loudness = tuner.findViewById(R.id.knobBEnhance);
		// With no stored L, the loudness knob starts at 1800.
		assertEquals(1800, loudness.state);
		dragToTop(loudness);
		assertEquals(loudness.numberOfStates, prefs.getInt("L", 0));
		assertTrue(loudness.numberOfStates >= 1800);
		// The top state passes unchanged into the loudness enhancer's target gain, which is in
		// millibels.
		assertEquals(loudness.numberOfStates, (int) TunerService.loudnessEnhancer.getTargetGain());

		// Straight up is the middle of the range: 50 percent of the band range.
		Knob bass = tuner.findViewById(R.id.knobBass);
		drag(bass, bass.getWidth() / 2f, 0);
		Knob mid = tuner.findViewById(R.id.knobMid);
		dragToTop(mid);
		// Bands are stored as percentages, so the top of the mid knob saves 100.
		assertEquals(50, prefs.getInt("b0", 0));
		assertEquals(100, prefs.getInt("b1", 0));
		short[] range = TunerService.equalizer.getBandLevelRange();
		// The percentage is mapped onto [min, max]: 50 gives (min + max) / 2 and 100 gives max.
		// For a range of -1500 to 1500, that is 0 and 1500.
		assertEquals((range[0] + range[1]) / 2, TunerService.equalizer.getBandLevel((short) 0));
		assertEquals(range[1], TunerService.equalizer.getBandLevel((short) 1));

		AudioManager audio = (AudioManager) tuner.getSystemService(Context.AUDIO_SERVICE);
		Knob volume = tuner.findViewById(R.id.knobVolume);
		// The volume knob has one state per volume step, so its top state is the stream maximum.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.numberOfStates);
		dragToTop(volume);
		assertEquals(volume.numberOfStates, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void reopenedScreenShowsStoredValuesAndBindsWhileResumed() {
		// Each key gets a different value, so a knob that reads the wrong key fails the loop
		// below.
		prefs.edit().putString("bs", "300").putString("V", "200").putInt("b0", 40).putInt("L", 1500).putInt("b1", 70).commit();
		ActivityController<TunerActivity> controller = Host.launchTuner(null);
		TunerActivity tuner = controller.get();
		int[] ids = {R.id.knobBassStrength, R.id.knobVRStrength, R.id.knobBass, R.id.knobBEnhance, R.id.knobMid};
		int[] expected = {300, 200, 40, 1500, 70};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(expected[i], ((Knob) tuner.findViewById(ids[i])).state);
		}

		prefs.edit().putString("bs", "500").commit();
		TunerServiceConnection connection = tuner.serviceConnection;
		// bs is changed after launch and the connection is called by hand. The knob showing 500
		// proves that connecting re-reads prefs, not just the launch.
		connection.onServiceConnected(null, new TunerService().onBind(null));
		assertEquals(500, ((Knob) tuner.findViewById(R.id.knobBassStrength)).state);

		// The connection is bound once the screen is up and is unbound as soon as the activity
		// pauses.
		assertTrue(shadowOf(tuner.getApplication()).getBoundServiceConnections().contains(connection));
		controller.pause();
		assertTrue(shadowOf(tuner.getApplication()).getUnboundServiceConnections().contains(connection));
	}

	@Test
	public void startCommandAppliesSettingsAndPostsOngoingNotification() {
		Context app = RuntimeEnvironment.getApplication();
		prefs.edit().putString("bs", "200").commit();
		// Its single start command reads bs, so bass boost must be 200 right away.
		TunerService service = Host.startTunerService();
		assertEquals(200, TunerService.bassBoost.getRoundedStrength());

		// A non-numeric "bs" leaves bass boost as it was; the other effects still follow.
		prefs.edit().putString("bs", "loud").putString("V", "300").putInt("L", 900).commit();
		// A second start command, with startId 2 and a null intent, reapplies all the effects from
		// prefs.
		service.onStartCommand(null, 0, 2);
		assertEquals(200, TunerService.bassBoost.getRoundedStrength());
		assertEquals(300, TunerService.virtualizer.getRoundedStrength());
		assertEquals(900, (int) TunerService.loudnessEnhancer.getTargetGain());

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(14563);
		assertEquals("Bass Tuner X", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Open Bass Tuner X", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("my_lanlabex_basstunerx", notification.getChannelId());
		assertEquals("Bass Tuner X", manager.getNotificationChannel("my_lanlabex_basstunerx").getName().toString());
		// FLAG_ONGOING_EVENT keeps the notification from being swiped away.
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// getSavedIntent reads the intent held inside the PendingIntent, which lets the tap's
		// target activity be checked.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void knobTurnsWithinItsRangeAndOnlyADragCallsTheListener() {
		Knob knob = Host.launchTuner(null).get().findViewById(R.id.knobMid);
		// calls[0] counts listener calls and calls[1] keeps the last value. It starts at -1 so
		// that a call with 0 can be told apart from no call.
		int[] calls = {0, -1};
		knob.setOnStateChanged(value -> {
			calls[0]++;
			calls[1] = value;
		});
		knob.setState(30);
		// setState moves the knob without calling the listener.
		assertEquals(0, calls[0]);

		// Clearing the flag first makes the later check prove that the drag itself redrew the
		// knob.
		shadowOf(knob).clearWasInvalidated();
		// Straight down lies past the end of the sweep: the knob stops at its top state.
		drag(knob, knob.getWidth() / 2f, knob.getHeight());
		assertEquals(1, calls[0]);
		assertEquals(100, calls[1]);
		assertEquals(100, knob.state);
		assertTrue(shadowOf(knob).wasInvalidated());
		// The bottom left corner lies at the start of the sweep, so the knob goes to 0 and the
		// listener receives 0.
		drag(knob, 0, knob.getHeight());
		assertEquals(0, knob.state);
		assertEquals(0, calls[1]);
	}
}
