package measurement;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every line logged, and passes it on to the Android log.
 */
public class MeasurementLog {
    public final List<String> entries = new ArrayList<>();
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
