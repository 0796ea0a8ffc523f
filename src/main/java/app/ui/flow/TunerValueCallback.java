/*
 * Listener that Knob calls with its new state, but only when a drag actually changes that state.
 */
package app.ui.flow;

/**
 * Told the new state each time a Knob is turned.
 */
public interface TunerValueCallback {
    void onValueChanged(int value);
}
