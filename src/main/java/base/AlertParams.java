/*
 * A mutable set of dialog settings that DialogBuilder.create copies into an AlertDialog.Builder.
 * Only the context is fixed at construction; every other field stays null until the caller assigns
 * it.
 */
package base;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What a dialog.DialogBuilder builds its AlertDialog from.
 */
public final class AlertParams {
    /**
     * This is the context the AlertDialog.Builder is created with.
     */
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
