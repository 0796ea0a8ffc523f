// Stand-in for the ads SDK's full-screen ad callback (no ad server here): b() when the ad is
// shown, a() when it is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public abstract void a();

    public abstract void b();
}
