/*
 * Accepts one Callback through its single setCallback method.
 */
package callback;

import billing.Callback;

public interface CallbackSink {
    void setCallback(Callback callback);
}
