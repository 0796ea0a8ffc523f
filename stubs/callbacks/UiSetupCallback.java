// Stand-in for the consent service's form-loaded listener (no consent server here).
package callbacks;

import consent.ConsentManager;

public interface UiSetupCallback {
    void onFormLoaded(ConsentManager consentManager);
}
