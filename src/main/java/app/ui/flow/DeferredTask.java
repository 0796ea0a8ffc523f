/*
 * Runs one of several deferred jobs chosen by key, with params cast to the type that job needs, so
 * one Runnable class can be posted to views and handlers. Key 0 builds and loads the banner in
 * TunerActivity, 1 refreshes an options menu, 2 runs and clears a stored runnable, and 3 hands
 * params to androidx.activity.j_2.a. Key 4 loads emoji font metadata and reports it to a callback,
 * 5 dispatches pause and stop lifecycle events, and 6 recreates an activity. Any other key only
 * checks the type of params.
 */
package app.ui.flow;

import base.BaseActivity;
import buffers.BufferUtils;
import checks.NullChecks;
import consent.LifecycleHolder;
import fonts.FetchedFont;
import loading.LoadCallback;
import metadata.EmojiMetadata;
import recreate.ActivityRestarter;
import recreate.RecreateWatcher;
import tasks.DispatchRunnable;
import typeface.TypefaceHelper;
import util.AdLoader;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowMetrics;

import androidx.lifecycle.C_2;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanlabex.basstunerx.TunerActivity;

import java.nio.MappedByteBuffer;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 to 6 falls to the default branch.
     */
    public final int key;
    /**
     * Target of the job. Its required type depends on key, so the two must be paired when the task
     * is built, or run() throws ClassCastException.
     */
    public final Object params;

    public DeferredTask(int key, Object params) {
        this.key = key;
        this.params = params;
    }

    @Override
    public void run() {
        switch (key) {
            case 0:
                TunerActivity taskCalled = (TunerActivity) params;
                // A fresh AdView replaces any earlier one each time this runs, and the container
                // is emptied first so that it holds just this banner.
                taskCalled.adView = new AdView(taskCalled.getApplicationContext());
                taskCalled.adView.setAdUnitId("BANNER_AD_UNIT_ID");
                taskCalled.adContainer.removeAllViews();
                taskCalled.adContainer.addView(taskCalled.adView);


                com.google.android.gms.ads.AdSize adSize;
                // API 30 and up read the window bounds from WindowMetrics; older versions read
                // them from the default Display's metrics.
                if (Build.VERSION.SDK_INT >= 30) {
                    final WindowMetrics windowMetrics = taskCalled.getWindowManager().getCurrentWindowMetrics();
                    Rect bounds = windowMetrics.getBounds();

                    float widthPixels = taskCalled.adContainer.getWidth();
                    // The container width is 0 until it has been laid out, so the full window
                    // width is used instead.
                    if (widthPixels == 0) {
                        widthPixels = bounds.width();
                    }
                    float density = taskCalled.getResources().getDisplayMetrics().density;
                    // Pixels are divided by density and truncated to dp: a 1080 px width at
                    // density 2.75 gives 392.
                    int adWidth = (int) (widthPixels / density);
                    adSize = com.google.android.gms.ads.AdSize.a(taskCalled, adWidth);
                } else {
                    Display display = taskCalled.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;

                    float containerWidth = taskCalled.adContainer.getWidth();
                    if (containerWidth == 0) {
                        containerWidth = widthPixels;
                    }

                    int adWidth = (int) (containerWidth / density);
                    adSize = com.google.android.gms.ads.AdSize.a(taskCalled, adWidth);
                }

                // The size is set before loadAd, which needs a size on the AdView.
                taskCalled.adView.setAdSize(adSize);
                AdRequest adRequest2 = new AdRequest(new AdRequest.Builder());
                taskCalled.adView.loadAd(adRequest2);
                break;
            // Key 1 forces the options menu to be rebuilt.
            case 1:
                ((BaseActivity) params).invalidateOptionsMenu();
                break;
            case 2:
                androidx.activity.h_2 calledSplash = (androidx.activity.h_2) params;
                // The stored runnable runs at most once: field f is cleared after it runs, so a
                // second run of this task finds null and does nothing.
                Runnable runnable = calledSplash.f;
                if (runnable != null) {
                    runnable.run();
                    calledSplash.f = null;
                }
                break;
            case 3:
                androidx.activity.j_2.a((androidx.activity.j_2) params);
                break;
            case 4:
                androidx.emoji2.text.p_2 r = (androidx.emoji2.text.p_2) params;
                // Checks under lock h that callback l is still set; if it has been cleared, the
                // load is skipped and run returns at once.
                synchronized (r.h) {
                    if (r.l == null) {
                        return;
                    }
                }

                try {
                    // Any Throwable from here on, including the RuntimeExceptions thrown below,
                    // goes to the catch, which reports the failure.
                    FetchedFont fetchFonts = r.c();
                    int resultCode = fetchFonts.resultCode;
                    if (resultCode == 2) {
                        synchronized (r.h) {
                            // Only waits for the lock.
                        }
                    }
                    // Only result 0 goes on to build the typeface; result 2 also ends in this
                    // throw after the wait above.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }

                    EmojiMetadata emojiMetadata;
                    try {
                        // The trace sections nest: the inner metadata section ends in its own
                        // finally before the outer typeface section ends, so begin and end stay
                        // paired even when an exception is thrown.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        r.g.getClass();
                        Typeface typeface = TypefaceHelper.impl.createFromFonts(r.e, new FetchedFont[] { fetchFonts }, 0);
                        MappedByteBuffer fontBuffer = BufferUtils.mapFile(r.e, fetchFonts.uri);
                        // Building the metadata needs both the mapped font buffer and the
                        // typeface.
                        if (fontBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            emojiMetadata = new EmojiMetadata(typeface, AdLoader.readMetadata(fontBuffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // during loading; if it is null, the result is dropped.
                    synchronized (r.h) {
                        LoadCallback loadCallback = r.l;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(emojiMetadata);
                        }
                    }
                    // r.a() runs after both success and failure.
                    r.a();
                } catch (Throwable th2) {
                    synchronized (r.h) {
                        LoadCallback loadCallback = r.l;
                        if (loadCallback != null) {
                            loadCallback.onFailed(th2);
                        }
                    }
                    r.a();
                }
                break;
            case 5:
                C_2 owner = (C_2) params;
                NullChecks.checkParameter(owner, "this$0");
                // When f is 0, g is set and ON_PAUSE goes through j.d. ON_STOP follows only when e
                // is also 0 and g is set, now or from an earlier run, and h is then set.
                if (owner.f == 0) {
                    owner.g = true;
                    owner.j.d(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.e == 0 && owner.g) {
                    owner.j.d(Lifecycle.Event.ON_STOP);
                    owner.h = true;
                }
                break;
            case 6:
                Activity activity = (Activity) params;
                // Activities that are already finishing are left alone.
                if (!activity.isFinishing()) {
                    // From API 28 recreate() is called directly; below that the ActivityRestarter
                    // reflection path may be tried.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else {
                        int version = Build.VERSION.SDK_INT;
                        // On API 26 and 27 the relaunch method is invoked directly, so it must
                        // have been found; if relaunchMethod is null there, plain recreate() is
                        // used.
                        boolean needsEagerRecreate = (version == 26 || version == 27);
                        if (!needsEagerRecreate || ActivityRestarter.relaunchMethod != null) {
                            // The reflection path also needs at least one performStop method, plus
                            // non-null token and main-thread values read from the activity.
                            // Whenever one of these is missing, the code falls back to recreate().
                            if (ActivityRestarter.performStopCompatMethod != null || ActivityRestarter.performStopMethod != null) {
                                try {
                                    Object token = ActivityRestarter.tokenField.get(activity);
                                    if (token != null) {
                                        Object activityThread = ActivityRestarter.mainThreadField.get(activity);
                                        if (activityThread != null) {
                                            Application app = activity.getApplication();
                                            // The watcher is registered on the application, and a
                                            // DispatchRunnable with code 14 is posted to the main
                                            // handler before the restart. The finally block posts
                                            // code 15 with the application and watcher even if the
                                            // restart throws.
                                            RecreateWatcher callback = new RecreateWatcher(activity);
                                            app.registerActivityLifecycleCallbacks(callback);
                                            Handler mainHandler = ActivityRestarter.mainHandler;
                                            mainHandler.post(new DispatchRunnable(callback, token, 14, false));
                                            try {
                                                if (needsEagerRecreate) {
                                                    ActivityRestarter.relaunchMethod.invoke(activityThread, new Object[] { token, null, null, 0, false, null, null, false, false });
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                mainHandler.post(new DispatchRunnable(app, callback, 15, false));
                                            }
                                        } else {
                                            activity.recreate();
                                        }
                                    } else {
                                        activity.recreate();
                                    }
                                } catch (Throwable e) {
                                    activity.recreate();
                                }
                            } else {
                                activity.recreate();
                            }
                        } else {
                            activity.recreate();
                        }
                    }
                }
                break;
            // This branch only casts params: a wrong type throws ClassCastException, null makes
            // getClass() throw NullPointerException, and otherwise nothing happens.
            default:
                ((LifecycleHolder) params).getClass();
                break;
        }

    }
}
