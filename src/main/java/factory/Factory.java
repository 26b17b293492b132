/*
 * Makes one object, of no fixed type, on each create call.
 */
package factory;

public interface Factory {
    Object create();
}
