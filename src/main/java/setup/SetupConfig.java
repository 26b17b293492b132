/*
 * Marker type with no methods for setup configuration objects.
 */
package setup;

public interface SetupConfig {
}
