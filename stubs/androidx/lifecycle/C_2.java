// Stand-in for a library internal (androidx process lifecycle owner), named as the code gives it:
// e counts started activities, f resumed ones; g and h tell whether pause and stop were sent.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class C_2 {
    public int e;
    public int f;
    public boolean g;
    public boolean h;
    public final Dispatcher j = new Dispatcher();

    /** Records each event and tells its observers. */
    public static final class Dispatcher {
        public final List<Lifecycle.Event> events = new ArrayList<>();
        public final List<Consumer<Lifecycle.Event>> observers = new ArrayList<>();

        public void d(Lifecycle.Event event) {
            events.add(event);
            for (Consumer<Lifecycle.Event> observer : observers) {
                observer.accept(event);
            }
        }
    }
}
