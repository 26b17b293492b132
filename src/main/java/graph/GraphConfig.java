/*
 * Marker type with no methods, held as ServiceGraph's config part.
 */
package graph;

public interface GraphConfig {
}
