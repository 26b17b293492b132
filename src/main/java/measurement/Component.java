/*
 * A measurement marker type with no methods; any object may implement it.
 */
package measurement;

public interface Component {
}
