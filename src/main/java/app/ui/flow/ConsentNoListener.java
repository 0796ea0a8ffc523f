/*
 * Handles the No button of the consent dialog by cancelling it, which also fires any cancel
 * listener the dialog has.
 */
package app.ui.flow;

import android.content.DialogInterface;

public final class ConsentNoListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
