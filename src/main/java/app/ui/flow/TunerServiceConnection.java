/*
 * Once the tuner service binds, it refreshes the activity's knobs; disconnection needs no work.
 */
package app.ui.flow;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlabex.basstunerx.TunerActivity;

public final class TunerServiceConnection implements ServiceConnection {
    public final TunerActivity activity;

    public TunerServiceConnection(TunerActivity tunerActivity) {
        this.activity = tunerActivity;
    }

    /**
     * The binder is cast first, so a binder of another type throws ClassCastException before the
     * knobs are refreshed.
     */
    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ((TunerBinder) iBinder).getClass();
        this.activity.refreshKnobs();
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        // Nothing to release.
    }
}
