/*
 * Type with no members but a single DEFAULT instance, created at class load.
 */
package stream;

public final class SharedState {
    public static final SharedState DEFAULT = new SharedState();
}
