/*
 * A thin delegate: each getter passes straight through to the wrapped InputContentInfo, and unwrap
 * returns it. The class is not final, so a test subclass can override requestPermission.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Wraps the IME's InputContentInfo.
 */
public class ContentUriSource {
    public final InputContentInfo info;

    public ContentUriSource(InputContentInfo info) {
        this.info = info;
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    /**
     * This may throw. CommitContentTest overrides it to throw a SecurityException so it can check
     * a denied commit.
     */
    public void requestPermission() {
        info.requestPermission();
    }

    public InputContentInfo unwrap() {
        return info;
    }
}
