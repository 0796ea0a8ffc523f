/*
 * Receives the result of a load: the metadata on success, or the throwable on failure.
 */
package loading;

import metadata.EmojiMetadata;

public interface LoadCallback {
    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable throwable);
}
