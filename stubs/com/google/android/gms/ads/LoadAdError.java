// Stand-in for the ads SDK's load error (no ad server here).
package com.google.android.gms.ads;

public final class LoadAdError {
}
