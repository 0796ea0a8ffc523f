/*
 * Turns the AlertParams that callers fill through params into a platform AlertDialog. create reads
 * every field at the moment it is called, so changes made afterwards do not reach a dialog already
 * created.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import base.AlertParams;

public final class DialogBuilder {
    public final AlertParams params;

    public DialogBuilder(Context context) {
        this.params = new AlertParams(context);
    }

    public AlertDialog create() {
        // Each call builds a new dialog.
        return new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                .setOnCancelListener(params.onCancelListener)
                .setOnDismissListener(params.onDismissListener)
                .create();
    }
}
