/*
 * Serves two roles. As ad and UI setup callback, it drives consent, SDK start-up and the
 * interstitial load for Splash. Through commitContent, it passes rich content from an input method
 * to a ContentHost. The single callback field is cast to Splash or to ContentHost depending on the
 * method called.
 */
package app.ui.flow;

import compat.CodedAction;
import compat.ContentCommitter;
import compat.ContentPayload;
import compat.ContentPayloadBuilder;
import compat.LegacyPayloadBuilder;
import inputcontent.ContentUriSource;
import util.AdLoader;
import consent.ConsentManager;
import callbacks.AdSetupCallback;
import callbacks.UiSetupCallback;
import widget.ContentHost;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzej;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lanlabex.basstunerx.Splash;

public final class SplashHandler implements AdSetupCallback, UiSetupCallback {
    /**
     * Cast separately by each method, so it must be of the type the called method needs, or a
     * ClassCastException follows.
     */
    public final KeyEvent.Callback callback;

    public SplashHandler(KeyEvent.Callback callback) {
        this.callback = callback;
    }

    public boolean commitContent(ContentPayload contentPayload, int flags, Bundle bundle) {
        Bundle extras;
        ContentPayloadBuilder builder;
        // From API 25, flag bit 1 first asks for read permission on the content; if that throws,
        // the commit is refused with false.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((ContentUriSource) contentPayload.inputContent).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The unwrapped platform object travels in a copy of the caller's extras, so the
            // bundle that was passed in is not changed.
            Parcelable parcelable = (Parcelable) ((ContentUriSource) contentPayload.inputContent).unwrap();
            if (bundle == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(bundle);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = extras;
        }
        ContentUriSource source = (ContentUriSource) contentPayload.inputContent;
        // The clip holds one item, the content URI, along with the source's description.
        ClipData clipData = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
        // API 31 and up use ContentPayload as its own builder, older versions a
        // LegacyPayloadBuilder; both get source 2 and the same link URI and extras. For example,
        // flags 1 on API 30 requests permission, adds the extra and uses the legacy builder.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentPayload(clipData, 2);
        } else {
            LegacyPayloadBuilder legacyPayloadBuilder = new LegacyPayloadBuilder();
            legacyPayloadBuilder.clip = clipData;
            legacyPayloadBuilder.source = 2;
            builder = legacyPayloadBuilder;
        }
        builder.setLinkUri(source.getLinkUri());
        builder.setExtras(bundle);
        // A null result from commit means the content was taken, so the method returns true.
        return ContentCommitter.commit((ContentHost) this.callback, builder.build()) == null;
    }

    @Override
    public void onConsentGathered() {
        Splash splash = (Splash) this.callback;
        if (splash.adController.consentInfo.formRef.get() != null) {
            // A new SplashHandler handles the callbacks of this form request.
            AdLoader.requestConsentForm(splash, new SplashHandler(splash), new CodedAction(3));
        }
        // This check is independent of the form request above. In mode 1 or 3 the SDK is started
        // and an interstitial is loaded, and its result lands on Splash through
        // InterstitialLoadCallback.
        if (splash.adController.getAdMode() == 1 || splash.adController.getAdMode() == 3) {
            SdkInitListener initListener = new SdkInitListener(0);
            zzej.c().d(splash, initListener);
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            InterstitialAd.load(splash, "INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialLoadCallback(splash));
        }
    }

    @Override
    public void onFormLoaded(ConsentManager consentManager) {
        Splash splash = (Splash) this.callback;
        // Stored so that SplashAnimationListener can see that a consent manager is present.
        splash.consentManager = consentManager;
        if (splash.adController.getAdMode() == 2) {
            // Only mode 2 shows the form here, with SplashNavigator to open the tuner.
            consentManager.show(splash, new SplashNavigator(splash));
        }
    }
}
