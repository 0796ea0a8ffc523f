/*
 * Keeps the values in its own fields and copies them into a new ContentPayload on every build, so
 * each build gives a separate object.
 */
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a ContentPayload where the platform has no payload builder of its own (before API 31).
 */
public final class LegacyPayloadBuilder implements ContentPayloadBuilder {
    /**
     * clip and source have no setter, so callers assign them directly before calling build.
     */
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentPayload build() {
        ContentPayload payload = new ContentPayload(clip, source);
        payload.setLinkUri(linkUri);
        payload.setExtras(extras);
        return payload;
    }
}
