/*
 * Reacts to Yes in the consent dialog by asking AdLoader to present the consent form again for
 * TunerActivity. A TunerSetupCallback then handles the form and consent events.
 */
package app.ui.flow;

import util.AdLoader;
import compat.CodedAction;

import android.content.DialogInterface;

import com.lanlabex.basstunerx.TunerActivity;

public final class ConsentYesListener implements DialogInterface.OnClickListener {
    public final TunerActivity activity;

    public ConsentYesListener(TunerActivity tunerActivity) {
        this.activity = tunerActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        // Clicking Yes does nothing unless an ad controller exists and holds a consent form.
        if (this.activity.adController != null && this.activity.adController.consentInfo.formRef.get() != null) {
            // Key 0 is not read by the consent and form methods of TunerSetupCallback; only
            // onValueChanged uses the key.
            AdLoader.requestConsentForm(this.activity, new TunerSetupCallback(this.activity, 0), new CodedAction(5));
        }
    }
}
