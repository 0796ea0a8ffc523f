// Stand-in for the consent service's form (no consent server here): a plain dialog whose OK
// records consent as obtained.
package consent;

import android.app.Activity;
import android.app.AlertDialog;

import ads.AdController;
import callbacks.ActionCallback;

public final class ConsentManager {
    public final AdController controller;

    public ConsentManager(AdController controller) {
        this.controller = controller;
    }

    public void show(Activity activity, ActionCallback onDismissed) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app shows ads. Do you agree to the use of your data for them?")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    controller.adMode = 3;
                    onDismissed.openTuner();
                })
                .show();
    }
}
