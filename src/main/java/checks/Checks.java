/*
 * Null check that throws NullPointerException with the given name as its message.
 */
package checks;

import java.util.Objects;

public final class Checks {
    public static void checkNotNull(Object value, String name) {
        Objects.requireNonNull(value, name);
    }
}
