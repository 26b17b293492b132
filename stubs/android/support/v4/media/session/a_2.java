// Stand-in for the support library's null check.
package android.support.v4.media.session;

import java.util.Objects;

public final class a_2 {
    public static void f(Object value, String message) {
        Objects.requireNonNull(value, message);
    }
}
