/*
 * Receives one result value of any type through onResult.
 */
package result;

public interface ResultListener {
    void onResult(Object value);
}
