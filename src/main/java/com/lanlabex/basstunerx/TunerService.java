/*
 * Runs as a started, sticky service that holds four audio effects in static fields and applies the
 * stored knob preferences to them. onCreate releases any effects left from an earlier instance and
 * creates new ones on audio session 0, the global output mix. onStartCommand then calls
 * updateSettings and posts an ongoing notification that opens Splash. Binding only hands out a
 * TunerBinder; the effect state lives in the statics, so updateSettings works on the class rather
 * than on an instance.
 */
package com.lanlabex.basstunerx;

import channels.NotificationChannelHelper;

import app.ui.flow.TunerBinder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.IBinder;

import notifications.NotificationBuilder;

public class TunerService extends Service {

	public static BassBoost bassBoost;
	public static Equalizer equalizer;
	public static LoudnessEnhancer loudnessEnhancer;
	public static Virtualizer virtualizer;
	public static SharedPreferences prefs;

	public static int minBandLevel;
	/**
	 * Holds 100 only until updateSettings reads the equalizer's real band range.
	 */
	public static int maxBandLevel = 100;

	public final TunerBinder binder = new TunerBinder();

	/**
	 * Static and synchronized, so calls are serialized on the class lock. Each effect sits in its
	 * own try block, so a null or failed effect does not stop the others from being set.
	 */
	public static synchronized void updateSettings() {

		try {
			bassBoost.setEnabled(true);
			bassBoost.setStrength(Short.parseShort(prefs.getString("bs", "999")));
		} catch (Exception e) {
		}

		try {
			equalizer.setEnabled(true);
			short[] bandRange = equalizer.getBandLevelRange();
			minBandLevel = bandRange[0];
			maxBandLevel = bandRange[1];

			// Maps a 0–100 percentage onto the band range, multiplying before dividing to keep
			// precision. With a range of -1500..1500 and b1 = 60, the result is -1500 +
			// 3000*60/100 = 300 millibels; 0 gives the minimum and 100 the maximum.
			int newVal = minBandLevel + (maxBandLevel - minBandLevel) * prefs.getInt("b0",100) / 100;
			int newVal2 = minBandLevel + (maxBandLevel - minBandLevel) * prefs.getInt("b1",60) / 100;
			int newVal3 = minBandLevel + (maxBandLevel - minBandLevel) * prefs.getInt("b2",50) / 100;
			int newVal4 = minBandLevel + (maxBandLevel - minBandLevel) * prefs.getInt("b3",50) / 100;
			int newVal5 = minBandLevel + (maxBandLevel - minBandLevel) * prefs.getInt("b4",60) / 100;

			equalizer.setBandLevel((short) 0, (short) newVal);
			equalizer.setBandLevel((short) 1, (short) newVal2);
			equalizer.setBandLevel((short) 2, (short) newVal3);
			equalizer.setBandLevel((short) 3, (short) newVal4);
			equalizer.setBandLevel((short) 4, (short) newVal5);
		} catch (Exception e) {
		}

		try {
			loudnessEnhancer.setEnabled(true);
			// "L" is passed directly as the target gain, which LoudnessEnhancer takes in
			// millibels.
			loudnessEnhancer.setTargetGain(prefs.getInt("L",1800));
		} catch (Exception e) {
		}

		try {
			virtualizer.setEnabled(true);
			virtualizer.setStrength(Short.parseShort(prefs.getString("V", "0")));
		} catch (Exception e) {
		}

	}

	@Override
	public final IBinder onBind(Intent intent) {
		return this.binder;
	}

	@Override
	public final void onCreate() {
		super.onCreate();

		prefs = getSharedPreferences("Bass_Tuner_X_Prefs", MODE_PRIVATE);

		// An effect left by an earlier instance of the service is released before it is replaced.
		// A failed constructor leaves the static field as it was: null on first creation, else the
		// released effect, which throws in updateSettings like a missing one.
		try {
			if (bassBoost != null) bassBoost.release();
			// Priority 10 on audio session 0 attaches the effect to the global output mix rather
			// than to one player.
			bassBoost = new BassBoost(10, 0);
		} catch (Exception e) {
		
		}

		try {
			if (equalizer != null) equalizer.release();
			equalizer = new Equalizer(10, 0);
		} catch (Exception e) {
		
		}

		try {
			if (loudnessEnhancer != null) loudnessEnhancer.release();
			loudnessEnhancer = new LoudnessEnhancer(0);
		} catch (Exception e) {
		
		}

		try {
			if (virtualizer != null) virtualizer.release();
			virtualizer = new Virtualizer(10, 0);
		} catch (Exception e) {
		
		}

	}

	@Override
	public final int onStartCommand(final Intent intent, final int flags, final int startId) {

		// Settings are reapplied on every start command, including the one each activity resume
		// sends.
		updateSettings();

		try {

			final NotificationBuilder builder = new NotificationBuilder(getApplicationContext(), "my_lanlabex_basstunerx");
			builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.app_name));
			builder.notification.icon = R.drawable.ic_stat_audiotrack;
			builder.contentText = NotificationBuilder.limitLength("Open Bass Tuner X");
			builder.setFlag(Notification.FLAG_ONGOING_EVENT);

			var sdk = Build.VERSION.SDK_INT;
			// From Android 12, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
			// passed there.
			if(sdk >= Build.VERSION_CODES.S) {
			     builder.contentIntent = PendingIntent.getActivities(getApplicationContext(), 0, new Intent[]{new Intent(getApplicationContext(), Splash.class)}, PendingIntent.FLAG_IMMUTABLE); 
			} else {
				builder.contentIntent = PendingIntent.getActivities(getApplicationContext(), 0, new Intent[]{new Intent(getApplicationContext(), Splash.class)}, 0);
			}
			
			var manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			// From Android 8 a notification needs a registered channel; the ID set here matches
			// the one given to the builder.
			if (sdk >= Build.VERSION_CODES.O) {
				NotificationChannelHelper.prepare();
				final NotificationChannel notificationChannel = NotificationChannelHelper.createChannel();
				NotificationChannelHelper.configureChannel(notificationChannel);
				NotificationChannelHelper.registerChannel(notificationChannel);
				manager.createNotificationChannel(notificationChannel);
				builder.channelId = "my_lanlabex_basstunerx";
			}

			// A fixed ID makes each start command replace the same notification instead of adding
			// another. The catch keeps a notification failure from affecting the return value.
			manager.notify(14563, builder.build()); }

		catch(Exception ignored) { }
		
		// START_STICKY asks the system to recreate the service after it is killed, and onCreate
		// then rebuilds the effects.
		return START_STICKY;
	}
}
