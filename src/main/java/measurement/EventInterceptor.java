/*
 * Takes one named event and its Bundle of parameters through logEvent.
 */
package measurement;

import android.os.Bundle;

public interface EventInterceptor {
    void logEvent(String name, Bundle bundle);
}
