/*
 * Opens TunerActivity from the splash when a consent flow calls openTuner, and finishes the splash
 * so back does not return to it.
 */
package app.ui.flow;

import android.content.Intent;

import com.lanlabex.basstunerx.Splash;
import com.lanlabex.basstunerx.TunerActivity;

import callbacks.ActionCallback;

public final class SplashNavigator implements ActionCallback {
    public final Splash splash;
    public SplashNavigator(Splash splash) {
        this.splash = splash;
    }
    @Override
    public void openTuner() {
        splash.startActivity(new Intent(splash.getApplicationContext(), TunerActivity.class));
        splash.finish();
    }
}
