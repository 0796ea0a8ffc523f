package app.ui.flow;

import callbacks.ActionCallback;

/**
 * Used where closing the consent form should leave the current screen as it is.
 */
public final class EmptyActionCallback implements ActionCallback {
    @Override
    public void openTuner() {
        // Nothing to do here.
    }
}
