/*
 * Its int key decides what run does with the two Object arguments, and it casts them to the types
 * that key needs.
 */
package tasks;

import android.app.Application;

import recreate.RecreateWatcher;

/**
 * Key 14 hands the token (second) to the watcher (first); key 15 unregisters the watcher (second)
 * from the Application (first).
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int key;
    public final boolean flag;

    public DispatchRunnable(Object first, Object second, int key, boolean flag) {
        this.first = first;
        this.second = second;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Any other key does nothing. Arguments of the wrong type throw ClassCastException.
        if (key == 14) {
            ((RecreateWatcher) first).token = second;
        } else if (key == 15) {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateWatcher) second);
        }
    }
}
