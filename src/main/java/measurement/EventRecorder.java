/*
 * Turns user properties and events into one debug line each on the measurement log.
 */
package measurement;

import android.os.Bundle;

/**
 * Records user properties and events in the measurement log.
 */
public class EventRecorder {
    private final MeasurementLog log;

    public EventRecorder(MeasurementLog log) {
        this.log = log;
    }

    public void setUserProperty(long time, Object value, String origin, String name) {
        // Example: time 5, value 5000, origin auto and name _sid give "User property _sid = 5000
        // (auto) at 5"; the channel also keeps the line in entries.
        log.debug.log("User property " + name + " = " + value + " (" + origin + ") at " + time);
    }

    public void logEvent(long time, Bundle params, String origin, String name) {
        log.debug.log("Event " + name + " " + params + " (" + origin + ") at " + time);
    }
}
