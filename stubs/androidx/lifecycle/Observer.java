// Stand-in for androidx.lifecycle.Observer, which is served only inside an AAR.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
