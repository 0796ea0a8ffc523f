/*
 * Builds a Typeface from fetched fonts through the single shared instance, impl.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import fonts.FetchedFont;

public class TypefaceHelper {
    public static final TypefaceHelper impl = new TypefaceHelper();

    /** Makes a Typeface from the first font fetched OK, or returns null when it can't. */
    public Typeface createFromFonts(Context context, FetchedFont[] fonts, int style) {
        for (FetchedFont font : fonts) {
            // Fonts with a nonzero result are skipped. An empty array, or one where every font
            // failed, reaches the final null.
            if (font.resultCode != 0) {
                continue;
            }
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                return Typeface.create(new Typeface.Builder(fd.getFileDescriptor()).build(), style);
            } catch (Exception e) {
                // If the first usable font fails, this returns null at once and later fonts are
                // not tried.
                return null;
            }
        }
        return null;
    }
}
