// Stand-in for the ads SDK's entry point (no ad server here): starting it only marks it started.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class zzej {
    private static final zzej instance = new zzej();

    public boolean started;

    public static zzej c() {
        return instance;
    }

    public void d(Context context, OnInitializationCompleteListener listener) {
        started = true;
        listener.a();
    }
}
