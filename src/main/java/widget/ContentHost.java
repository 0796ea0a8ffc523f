package widget;

import compat.ContentPayload;

/**
 * A view that takes content committed by the IME.
 */
public interface ContentHost {
    /** Returns the part of the payload it did not consume, or null when it took all of it. */
    ContentPayload onReceiveContent(ContentPayload payload);
}
