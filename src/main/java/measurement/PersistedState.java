/*
 * Session state shared across threads through atomic fields: the last activity time, a
 * pending-session flag and a referrer.
 */
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class PersistedState {
    // 30 minutes.
    public static final long SESSION_TIMEOUT = 1800000L;

    public final AtomicLong lastActivityTime = new AtomicLong();
    public final AtomicBoolean sessionPending = new AtomicBoolean();
    public final AtomicReference<String> referrer = new AtomicReference<>();

    public boolean isSessionExpired(long time) {
        // Expired only when strictly more than 30 minutes have passed: with lastActivityTime
        // 4000000, time 5800000 is not expired but 5800001 is.
        return time - lastActivityTime.get() > SESSION_TIMEOUT;
    }
}
