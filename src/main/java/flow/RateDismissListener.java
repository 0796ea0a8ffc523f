/*
 * Clears the shared dialog reference on every dismissal, whatever button or cancel caused it.
 */
package flow;

import android.content.DialogInterface;

/**
 * Forgets the shown rating dialog once it is gone, so a later start may show it again.
 */
public final class RateDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        RateThisAppState.dialogRef = null;
    }
}
