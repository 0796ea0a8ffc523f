// Stand-in for the ads SDK's ad request (no ad server here): it carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
