package app.ui.flow;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Completion listener for the ads SDK start; nothing waits on it.
 */
public final class SdkInitListener implements OnInitializationCompleteListener {
    public final int key;

    public SdkInitListener(int key) {
        this.key = key;
    }

    @Override
    public void a() {
        // Nothing to do once the SDK is ready.
    }

}
