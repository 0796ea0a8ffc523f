/*
 * Maps the whole file behind a content uri into memory through the context's content resolver,
 * giving null on failure.
 */
package buffers;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class BufferUtils {
    /** Maps the file behind uri read-only, or returns null when it can't be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // Both the descriptor and the stream close when the try ends. A mapping made by
        // FileChannel.map stays valid after its channel is closed, so returning it from inside the
        // block works.
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
                FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
