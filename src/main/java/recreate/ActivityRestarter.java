/*
 * When the class initialises, it looks up two private Activity fields and three ActivityThread
 * methods by name and exact signature, and makes each accessible. A lookup that fails leaves its
 * constant null instead of throwing, so every user must check for null first.
 */
package recreate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The platform members that DeferredTask's recreate needs below API 28, looked up once by
 * reflection; each is null where this platform lacks it.
 */
public final class ActivityRestarter {
    /**
     * A handler on the main looper, used to post work to the UI thread from any thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField = field("mToken");
    public static final Field mainThreadField = field("mMainThread");
    /**
     * The two performStopActivity signatures are looked up separately, so either one, both, or
     * neither may be null.
     */
    public static final Method performStopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopCompatMethod = method("performStopActivity", IBinder.class, boolean.class);
    public static final Method relaunchMethod = method("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
