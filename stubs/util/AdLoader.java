// Stand-in for a library helper class: the consent form request (no consent server here) and the
// emoji metadata reader, which finds the OpenType 'meta' table's 'Emji' entry in a font.
package util;

import android.app.Activity;

import java.nio.ByteBuffer;

import ads.AdComponent;
import ads.AdController;
import ads.AdProvider;
import callbacks.UiSetupCallback;
import compat.CodedAction;
import consent.ConsentManager;

public final class AdLoader {
    public static final int META = 0x6d657461; // 'meta'
    public static final int EMJI = 0x456d6a69; // 'Emji'

    public static void requestConsentForm(Activity activity, UiSetupCallback callback, CodedAction onFailure) {
        AdController controller = (AdController) ((AdComponent) AdProvider.get(activity).component).getController();
        callback.onFormLoaded(new ConsentManager(controller));
    }

    /** Returns the bytes of the font's 'Emji' metadata; throws when the font has none. */
    public static byte[] readMetadata(ByteBuffer font) {
        int tables = font.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            int record = 12 + 16 * i;
            if (font.getInt(record) != META) {
                continue;
            }
            int meta = font.getInt(record + 8);
            int maps = font.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                int map = meta + 16 + 12 * j;
                if (font.getInt(map) == EMJI) {
                    byte[] data = new byte[font.getInt(map + 8)];
                    ByteBuffer entry = font.duplicate();
                    entry.position(meta + font.getInt(map + 4));
                    entry.get(data);
                    return data;
                }
            }
        }
        throw new IllegalArgumentException("The font has no emoji metadata.");
    }
}
