/*
 * Hands a payload to a ContentHost and returns whatever part the host did not consume.
 */
package compat;

import widget.ContentHost;

public final class ContentCommitter {
    /** Returns what the host did not consume, or null when it took all of it. */
    public static ContentPayload commit(ContentHost host, ContentPayload payload) {
        return host.onReceiveContent(payload);
    }
}
