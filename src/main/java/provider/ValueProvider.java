/*
 * An empty interface with no methods; ProviderSet's first four fields have this type.
 */
package provider;

public interface ValueProvider {
}
