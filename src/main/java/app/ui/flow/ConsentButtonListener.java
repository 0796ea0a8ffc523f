/*
 * Shows a cancelable "Manage Consent" dialog when its view is clicked. Yes passes the activity to
 * ConsentYesListener, which reopens the consent form. No only cancels the dialog.
 */
package app.ui.flow;

import android.app.AlertDialog;
import android.view.View;

import com.lanlabex.basstunerx.TunerActivity;

public final class ConsentButtonListener implements View.OnClickListener {
    public final TunerActivity activity;

    public ConsentButtonListener(TunerActivity tunerActivity) {
        this.activity = tunerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // setCancelable(true) means the back button also dismisses the dialog without choosing
        // either button.
        builder.setMessage("Change or Manage Consent given by you").setCancelable(true).setPositiveButton("Yes", new ConsentYesListener(this.activity)).setNegativeButton("No", new ConsentNoListener());
        AlertDialog dialog = builder.create();
        dialog.setTitle("Manage Consent");
        dialog.show();
    }
}
