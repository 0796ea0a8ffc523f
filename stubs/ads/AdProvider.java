// Stand-in for the consent service's provider (no consent server here): one shared provider for
// the whole app.
package ads;

import android.content.Context;

public final class AdProvider {
    private static AdProvider instance;

    public final Object component = new AdComponent();

    public static synchronized AdProvider get(Context context) {
        if (instance == null) {
            instance = new AdProvider();
        }
        return instance;
    }
}
