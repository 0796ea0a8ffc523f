/*
 * Hosts the tuner screen: it wires knob views to callbacks, restores knob positions from the
 * preference file that the tuner service also reads, keeps the service started and bound while
 * visible, and counts launches to decide when to show a rating dialog. onCreate builds the views
 * and the ad request once. onResume starts the service, binds it with the connection kept in
 * serviceConnection, and re-applies the saved knob states. onPause unbinds that same connection.
 * onStart updates the rating counters in the static RateThisAppState before it may show the
 * dialog.
 */
package com.lanlabex.basstunerx;

import dialog.DialogBuilder;

import ads.AdComponent;
import ads.AdController;
import ads.AdProvider;

import compat.CodedAction;

import app.ui.flow.ConsentButtonListener;
import flow.RateButtonListener;
import flow.RateCancelListener;
import flow.RateDismissListener;
import flow.RateThisAppState;
import app.ui.flow.TunerServiceConnection;
import app.ui.flow.TunerSetupCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;

import base.AlertParams;
import base.BaseActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;

import request.AdRequestParams;

public class TunerActivity extends BaseActivity {

	public static final int DEFAULT_VALUE = 0;
	
	public AudioManager audioManager = null;
	public SharedPreferences prefs;
	public ImageButton consentButton;
	public Knob volumeKnob;

	public AdView adView;
	public FrameLayout adContainer;
	public AdController adController;
	/**
	 * Created lazily on the first onResume and then reused, so unbindService in onPause receives
	 * the same object that bindService was given.
	 */
	public TunerServiceConnection serviceConnection;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		prefs = getSharedPreferences("Bass_Tuner_X_Prefs", MODE_PRIVATE);
		Knob knob;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);


		// Initialize the ad controller
		var params = new AdRequestParams(18);
		adController = (AdController) ((AdComponent) AdProvider.get(this).component).getController();
		adController.load(this, params, new TunerSetupCallback(this, 7), new CodedAction(4));
		

		this.consentButton =  findViewById(R.id.button);
		this.consentButton.setOnClickListener(new ConsentButtonListener(this));

		Knob bassStrength = findViewById(R.id.knobBassStrength);
		Knob bass = findViewById(R.id.knobBass);
		Knob vrStrength = findViewById(R.id.knobVRStrength);
		Knob bEnhance = findViewById(R.id.knobBEnhance);
		this.volumeKnob = findViewById(R.id.knobVolume);
		knob = findViewById(R.id.knobMid);
		
		// 1000 states match the 0–1000 strength range of BassBoost and Virtualizer; the service
		// parses the stored "bs" and "V" values straight into those strengths.
		bassStrength.setNumberOfStates(1000);
		bassStrength.setOnStateChanged(new TunerSetupCallback(this, 1));

		bass.setState(this.prefs.getInt("b0",99));

		bass.setOnStateChanged(new TunerSetupCallback(this, 2));

		vrStrength.setNumberOfStates(1000);
		vrStrength.setOnStateChanged(new TunerSetupCallback(this, 3));

		bEnhance.setState(this.prefs.getInt("L",1800));
		bEnhance.setOnStateChanged(new TunerSetupCallback(this, 4));

		knob.setOnStateChanged(new TunerSetupCallback(this, 5));

		// Hardware volume keys then adjust the music stream, the same stream the volume knob
		// shows.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The knob's range follows the device: a music stream with a maximum of 15 gives 15
		// states, and the current volume becomes the starting position.
		this.volumeKnob.setNumberOfStates(this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		this.volumeKnob.setState(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		this.volumeKnob.setOnStateChanged(new TunerSetupCallback(this, 6));
	}

	@Override
	public final void onPause() {
		// Only the binding ends here; the service keeps running because onResume also started it
		// with startService.
		unbindService(this.serviceConnection);
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The service is started before binding because bindService with flags 0 does not create
		// it. Each call also triggers onStartCommand, which reapplies the stored effect settings.
		startService(new Intent(getBaseContext(), TunerService.class));
		if (this.serviceConnection == null) {
			this.serviceConnection = new TunerServiceConnection(this);
		}
		bindService(new Intent(this, TunerService.class), this.serviceConnection, 0);


		refreshKnobs();
	}

	public final void refreshKnobs() {
		Knob knob = findViewById(R.id.knobBassStrength);
		// "bs" and "V" are stored as strings and parsed here; the defaults 999 and 0 are the same
		// ones the service uses.
		knob.setState(Integer.parseInt(this.prefs.getString("bs","999")));

		knob = findViewById(R.id.knobVRStrength);
		knob.setState(Integer.parseInt(this.prefs.getString("V","0")));

		knob = findViewById(R.id.knobBass);
		knob.setState(this.prefs.getInt("b0",99));

		knob = findViewById(R.id.knobBEnhance);
		knob.setState(this.prefs.getInt("L",1800));

		knob = findViewById(R.id.knobMid);
		// The mid knob is restored only here, not in onCreate.
		knob.setState(this.prefs.getInt("b1",60));
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Record install date and launch count for the rating prompt
		SharedPreferences ratePrefs = getSharedPreferences("RateThisApp", MODE_PRIVATE);
		SharedPreferences.Editor editor = ratePrefs.edit();
		// The install date is written only once, while the key is still absent (0). If the package
		// lookup fails, the current time is used instead.
		if (ratePrefs.getLong("rta_install_date", 0L) == 0L) {
			Date installDate = new Date();
			PackageManager packageManager = getPackageManager();
			try {
				long firstInstallTime = packageManager.getPackageInfo(getPackageName(), 0).firstInstallTime;
				installDate = new Date(firstInstallTime);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			editor.putLong("rta_install_date", installDate.getTime());
		}
		// Incremented on every onStart. commit writes synchronously, so the reads below see the
		// new count and date.
		editor.putInt("rta_launch_times", ratePrefs.getInt("rta_launch_times", 0) + 1);
		editor.commit();

		RateThisAppState.installDate = new Date(ratePrefs.getLong("rta_install_date", 0L));
		RateThisAppState.launchTimes = ratePrefs.getInt("rta_launch_times", 0);
		RateThisAppState.optOut = ratePrefs.getBoolean("rta_opt_out", false);
		// An absent ask-later date becomes the epoch, which is far enough in the past not to block
		// the prompt.
		RateThisAppState.askLaterDate = new Date(ratePrefs.getLong("rta_ask_later_date", 0L));

		if (!RateThisAppState.optOut) {
			// Below 4 launches the prompt waits until both the install and the ask-later dates are
			// at least four days old. For example, 2 launches and an install 1 day ago returns
			// early, while an install 5 days ago with no ask-later date shows the dialog. From 4
			// launches on, the dates are not checked.
			if (RateThisAppState.launchTimes < 4) {
				// four days in milliseconds
				long threshold = 345600 * 1000L;
				if (new Date().getTime() - RateThisAppState.installDate.getTime() < threshold
						|| new Date().getTime() - RateThisAppState.askLaterDate.getTime() < threshold) {
					return;
				}
			}
			DialogBuilder builder = new DialogBuilder(this);
			Reference<?> dialogRef = RateThisAppState.dialogRef;
			// A dialog that is still alive is not shown a second time when onStart runs again. The
			// weak reference does not keep a dismissed dialog in memory.
			if (dialogRef == null || dialogRef.get() == null) {
				AlertParams alertParams = builder.params;
				alertParams.title = alertParams.context.getText(R.string.app_name);
				Context context = alertParams.context;
				alertParams.message = context.getText(R.string.rate_message);
				RateButtonListener positiveListener = new RateButtonListener(this, 0);
				alertParams.positiveButtonText = context.getText(R.string.rate_now);
				alertParams.positiveButtonListener = positiveListener;
				RateButtonListener negativeListener = new RateButtonListener(this, 1);
				alertParams.negativeButtonText = context.getText(R.string.rate_later);
				alertParams.negativeButtonListener = negativeListener;
				alertParams.onCancelListener = new RateCancelListener(0, this);
				alertParams.onDismissListener = new RateDismissListener();
				Dialog dialog = builder.create();
				dialog.show();
				RateThisAppState.dialogRef = new WeakReference<>(dialog);
			}
		}
	}
	
}
