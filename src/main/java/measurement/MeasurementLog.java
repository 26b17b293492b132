package measurement;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every line logged, from the worker or a caller's thread, and passes it on to the Android
 * log.
 */
public class MeasurementLog {
    public final List<String> entries = new CopyOnWriteArrayList<>();
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel error = new Channel(Log.ERROR);

    public String getLogTag() {
        return "Measurement";
    }

    public final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            entries.add(message);
            Log.println(priority, getLogTag(), message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
