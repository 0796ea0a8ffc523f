// Stand-in for the consent service's controller (no consent server here). The consent status
// lives in this process: 1 not required, 2 required, 3 obtained; it starts at 2, and the consent
// form's OK makes it 3.
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.AdSetupCallback;
import compat.CodedAction;
import consent.ConsentManager;
import request.AdRequestParams;

public final class AdController {
    public int adMode = 2;
    public final ConsentInfo consentInfo = new ConsentInfo();

    public static final class ConsentInfo {
        /** The consent form, held while one is available. */
        public final AtomicReference<ConsentManager> formRef = new AtomicReference<>();
    }

    public int getAdMode() {
        return adMode;
    }

    /** Refreshes the consent info, then tells the callback on the main looper, never inside load. */
    public void load(Activity activity, AdRequestParams params, AdSetupCallback callback, CodedAction onFailure) {
        consentInfo.formRef.set(adMode == 1 ? null : new ConsentManager(this));
        new Handler(Looper.getMainLooper()).post(callback::onConsentGathered);
    }
}
