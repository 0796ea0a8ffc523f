/*
 * Lets callers set a link and extras and then build, whichever implementation they hold.
 */
package compat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentPayloadBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentPayload build();
}
