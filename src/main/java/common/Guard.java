/*
 * Null check that throws NullPointerException, with no message, when value is null.
 */
package common;

import java.util.Objects;

public final class Guard {
    public static void requireNonNull(Object value) {
        Objects.requireNonNull(value);
    }
}
