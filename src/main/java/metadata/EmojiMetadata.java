/*
 * Holds both references as given. The byte array is not copied, so whoever holds it can still
 * change it.
 */
package metadata;

import android.graphics.Typeface;

/**
 * A loaded emoji font: its typeface and the bytes of its emoji metadata.
 */
public final class EmojiMetadata {
    public final Typeface typeface;
    public final byte[] metadata;

    public EmojiMetadata(Typeface typeface, byte[] metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
