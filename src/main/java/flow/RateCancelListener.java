/*
 * Makes cancelling the rating dialog act exactly like its "later" button, by passing the event on
 * to a new RateButtonListener.
 */
package flow;

import android.content.DialogInterface;

import com.lanlabex.basstunerx.TunerActivity;

/**
 * Key 0: Back on the rating dialog counts as "later".
 */
public final class RateCancelListener implements DialogInterface.OnCancelListener {
    public final int key;
    public final TunerActivity activity;

    public RateCancelListener(int key, TunerActivity activity) {
        this.key = key;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // RateButtonListener ignores which. Only key 1 selects its "later" branch.
        new RateButtonListener(activity, 1).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
