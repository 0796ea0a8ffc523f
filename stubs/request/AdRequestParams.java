// Stand-in for the consent service's request parameters (no consent server here).
package request;

public final class AdRequestParams {
    public final int value;

    public AdRequestParams(int value) {
        this.value = value;
    }
}
