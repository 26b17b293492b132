/*
 * Marker type with no methods for the service that ServiceClient.getService returns.
 */
package service;

public interface FetchInfo {
}
