// Stand-in for a library internal (androidx emoji2 font loader), named as the code gives it: one
// load of the emoji font at a uri, reported to its LoadCallback.
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import fonts.FetchedFont;
import loading.LoadCallback;

public final class p_2 {
    public final Object h = new Object();
    public LoadCallback l;
    public final Context e;
    public final Uri g;

    public p_2(Context e, Uri g, LoadCallback l) {
        this.e = e;
        this.g = g;
        this.l = l;
    }

    /** Fetches the font: result 0 when its uri can be opened, 1 when not. */
    public FetchedFont c() {
        try (ParcelFileDescriptor fd = e.getContentResolver().openFileDescriptor(g, "r")) {
            return new FetchedFont(g, 0);
        } catch (Exception ex) {
            return new FetchedFont(g, 1);
        }
    }

    /** Ends the load. */
    public void a() {
        synchronized (h) {
            l = null;
        }
    }
}
