/*
 * Answers a button on the rating prompt by editing the RateThisApp preferences. Those preferences
 * are what RateThisAppState is read from.
 */
package flow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Date;

import com.lanlabex.basstunerx.TunerActivity;

/**
 * Key 0 ("rate now") opens this app's store page and stops the prompt for good; key 1 ("later")
 * starts the wait again from today.
 */
public final class RateButtonListener implements DialogInterface.OnClickListener {
    public final TunerActivity activity;
    public final int key;

    public RateButtonListener(TunerActivity activity, int key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(RateThisAppState.PREFS, Context.MODE_PRIVATE).edit();
        if (key == 0) {
            // The store uri is built from this app's package name. If no activity can handle it,
            // startActivity throws before the opt-out is written.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            editor.putBoolean("rta_opt_out", true);
        } else {
            editor.putLong("rta_ask_later_date", new Date().getTime());
            // Removing the launch count makes counting start over along with the new ask-later
            // date.
            editor.remove("rta_launch_times");
        }
        // Both branches share this single asynchronous write.
        editor.apply();
    }
}
