// Stand-in for the consent service's form-dismissed listener (no consent server here).
package callbacks;

public interface ActionCallback {
    void openTuner();
}
