/*
 * Pairs a font's uri with a result code. TypefaceHelper skips any font whose code is not zero.
 */
package fonts;

import android.net.Uri;

/**
 * A font file as fetched: its uri and the fetch's result, 0 when it is OK.
 */
public final class FetchedFont {
    public final Uri uri;
    public final int resultCode;

    public FetchedFont(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
