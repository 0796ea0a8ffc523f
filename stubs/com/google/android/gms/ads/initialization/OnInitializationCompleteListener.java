// Stand-in for the ads SDK's start listener (no ad server here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void a();
}
