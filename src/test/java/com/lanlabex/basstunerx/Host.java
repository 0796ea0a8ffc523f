/*
 * Plays the device's part for the tests. startTunerService takes the next service intent the app
 * started, creates TunerService from it, runs one start command, and registers the service's
 * binder so that later bindService calls for that component receive it. launchTuner does this
 * first, because TunerActivity's setup binds the service. It then sets up the activity and idles
 * the main looper so that posted work has run before the test looks.
 */
package com.lanlabex.basstunerx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the device does around the app in the tests: runs TunerService when it is started and
 * hands its binder to whoever binds it.
 */
final class Host {

	static TunerService startTunerService() {
		Application app = RuntimeEnvironment.getApplication();
		Intent started = shadowOf(app).getNextStartedService();
		TunerService service = Robolectric.buildService(TunerService.class, started).create().startCommand(0, 1).get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TunerService.class), service.onBind(started));
		return service;
	}

	static ActivityController<TunerActivity> launchTuner(Intent intent) {
		startTunerService();
		ActivityController<TunerActivity> tuner = Robolectric.buildActivity(TunerActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return tuner;
	}
}
