/*
 * Empty binder type that TunerServiceConnection expects from the bound service.
 */
package app.ui.flow;

import android.os.Binder;

public final class TunerBinder extends Binder {
}
