/*
 * A lifecycle callback that acts only on destruction: when the watched activity is destroyed, the
 * watcher drops its reference. The token is filled in later by DispatchRunnable with key 14.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated until DeferredTask unregisters it; it lets go of the
 * activity once that is destroyed.
 */
public final class RecreateWatcher implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public Object token;

    public RecreateWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        // This is an identity comparison, so a recreated activity, which is a new instance, never
        // matches.
        if (destroyed == activity) {
            activity = null;
        }
    }

    /**
     * The interface requires the remaining callbacks, and they do nothing.
     */
    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
