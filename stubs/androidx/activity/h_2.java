// Stand-in for a library internal (androidx activity), named as the code gives it: holds a
// runnable to be run once.
package androidx.activity;

public final class h_2 {
    public Runnable f;

    public h_2(Runnable f) {
        this.f = f;
    }
}
