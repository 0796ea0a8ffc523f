/*
 * Acts as its own builder. The setters change this instance and build returns the same object,
 * whereas LegacyPayloadBuilder makes a new one.
 */
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Content on its way from the IME to a view: the clip, where it came from (source) and, as the
 * IME hands it in, the inputcontent.ContentUriSource it was made from. It builds itself.
 */
public final class ContentPayload implements ContentPayloadBuilder {
    public final ClipData clip;
    public final int source;
    public Uri linkUri;
    public Bundle extras;
    /**
     * This field is an Object. CommitContentTest puts a ContentUriSource here before committing.
     */
    public Object inputContent;

    public ContentPayload(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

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
        // Setter calls made after build still change what was built.
        return this;
    }
}
