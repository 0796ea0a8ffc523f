// Stand-in for the consent service's info-update listener (no consent server here).
package callbacks;

public interface AdSetupCallback {
    void onConsentGathered();
}
