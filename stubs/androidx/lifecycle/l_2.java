// Stand-in for a library internal (androidx lifecycle events), named as the code gives it.
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
