// Stand-in for a library internal (androidx component activity), named as the code gives it.
package androidx.activity;

import android.app.Activity;

public class j_2 extends Activity {
    /** The default Back: finishes the activity. */
    public static void a(j_2 activity) {
        activity.finish();
    }
}
