/*
 * Static state that the rating classes share. It lasts only as long as the process, while the
 * preferences keep the values between runs.
 */
package flow;

import android.app.Dialog;

import java.lang.ref.Reference;
import java.util.Date;

/**
 * The rating prompt's state as TunerActivity.onStart last read it from the "RateThisApp" prefs,
 * and the dialog it shows, if any.
 */
public final class RateThisAppState {
    public static final String PREFS = "RateThisApp";

    public static Date installDate;
    public static Date askLaterDate;
    public static int launchTimes;
    public static boolean optOut;
    /**
     * RateDismissListener sets this to null when the dialog goes away.
     */
    public static Reference<Dialog> dialogRef;
}
