/*
 * Marker type with no methods, held as ServiceGraph's monitor part.
 */
package inject;

public interface Monitor {
}
