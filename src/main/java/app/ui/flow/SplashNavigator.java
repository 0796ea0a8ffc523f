package app.ui.flow;

import android.content.Intent;

import com.lanlabex.basstunerx.Splash;
import com.lanlabex.basstunerx.TunerActivity;

import callbacks.ActionCallback;

public final class SplashNavigator implements ActionCallback {
    public final Splash timerTask;
    public SplashNavigator(Splash fragment) {
        this.timerTask = fragment;
    }
    @Override
    public void openTuner() {
        timerTask.startActivity(new Intent(timerTask.getApplicationContext(), TunerActivity.class));
        // Finishing the splash keeps Back from returning to it after the tuner opens.
        timerTask.finish();
    }
}
