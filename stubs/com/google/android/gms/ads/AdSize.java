// Stand-in for the ads SDK's banner size (no ad server here): the given width, 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner size for the given width in dp. */
    public static AdSize a(Context context, int widthDp) {
        return new AdSize(widthDp, 50);
    }
}
