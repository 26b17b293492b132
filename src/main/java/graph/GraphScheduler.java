/*
 * Marker type with no methods, held as ServiceGraph's scheduler part.
 */
package graph;

public interface GraphScheduler {
}
