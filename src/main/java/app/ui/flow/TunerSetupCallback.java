/*
 * Links TunerActivity's controls and consent flow to its settings and ads. As a value callback,
 * key picks which preference a control writes before TunerService is told to update, or sets the
 * music volume for any other key. As consent callbacks, it starts the banner, sets the consent
 * button's visibility from the ad mode, and shows a loaded form in modes 2 and 3.
 */
package app.ui.flow;

import consent.ConsentManager;
import callbacks.AdSetupCallback;
import callbacks.UiSetupCallback;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzej;
import com.lanlabex.basstunerx.R;
import com.lanlabex.basstunerx.TunerActivity;
import com.lanlabex.basstunerx.TunerService;

public final class TunerSetupCallback implements UiSetupCallback, TunerValueCallback, AdSetupCallback {
    /**
     * Fixed per instance, so each control needs its own callback. The consent callbacks are built
     * with key 0, which they never read.
     */
    public final int key;
    public final TunerActivity activity;

    public TunerSetupCallback(TunerActivity tunerActivity, int key) {
        this.key = key;
        this.activity = tunerActivity;
    }

    @Override
    public void onValueChanged(int value) {
        // Keys 1 to 5 save to prefs; for example, key 4 with value 7 stores int 7 under "L". Keys
        // 1 and 3 store the value as a string and the others as an int, so readers must use the
        // matching getter.
        switch (key) {
            case 1:
                this.activity.prefs.edit().putString("bs", String.valueOf(value)).apply();
                // apply() updates the in-memory prefs at once and writes them to disk later.
                TunerService.updateSettings();
                return;
            case 2:
                this.activity.prefs.edit().putInt("b0", value).apply();
                TunerService.updateSettings();
                return;
            case 3:
                this.activity.prefs.edit().putString("V", String.valueOf(value)).apply();
                TunerService.updateSettings();
                return;
            case 4:
                this.activity.prefs.edit().putInt("L", value).apply();
                TunerService.updateSettings();
                return;
            case 5:
                this.activity.prefs.edit().putInt("b1", value).apply();
                TunerService.updateSettings();
                return;
            default:
                // Flags 0 change the volume without showing the system volume UI.
                this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
                return;
        }
    }

    @Override
    public void onConsentGathered() {
        TunerActivity tunerActivity = this.activity;
        if (tunerActivity.adController.getAdMode() == 3 || tunerActivity.adController.getAdMode() == 1) {
            Context applicationContext = tunerActivity.getApplicationContext();
            SdkInitListener initListener = new SdkInitListener(1);
            zzej.c().d(applicationContext, initListener);
            // The banner work is posted to the container, so DeferredTask runs later on the UI
            // thread; if the width is still 0 then, it uses the window width.
            tunerActivity.adContainer = tunerActivity.findViewById(R.id.adContainer);
            tunerActivity.adContainer.post(new DeferredTask(0, tunerActivity));
        }
        // The consent button is visible only in modes 2 and 3.
        if (tunerActivity.adController.getAdMode() != 3 && tunerActivity.adController.getAdMode() != 2) {
            tunerActivity.consentButton.setVisibility(View.GONE);
        } else {
            tunerActivity.consentButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFormLoaded(ConsentManager consentManager) {
        if (this.activity.adController.getAdMode() == 3 || this.activity.adController.getAdMode() == 2) {
            // EmptyActionCallback does nothing after the form, so the user stays on the tuner
            // screen.
            consentManager.show(this.activity, new EmptyActionCallback());
        }
    }
}
