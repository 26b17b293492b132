/*
 * Bundles one measurement setup's enabled switch, persisted state, log, event recorder, config and
 * engagement tracker. The static check methods throw IllegalStateException when handed null, so a
 * caller fails clearly on a part that was never created.
 */
package measurement;

import android.os.SystemClock;

/**
 * The parts of measurement; a part left null fails its check.
 */
public class MeasurementCore {
    public boolean enabled = true;
    public PersistedState persistedState = new PersistedState();
    public MeasurementLog log = new MeasurementLog();
    /**
     * Declared after log because field initializers run in order, so the recorder gets the
     * non-null log and writes to the same entries until either field is reassigned.
     */
    public EventRecorder eventRecorder = new EventRecorder(log);
    public final MeasurementConfig config = new MeasurementConfig();
    public String logTagOverride;
    private final Tracker tracker = new Tracker();

    public boolean isEnabled() {
        return enabled;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public static void checkState(PersistedState state) {
        check(state);
    }

    public static void checkLog(MeasurementLog log) {
        check(log);
    }

    public static void checkRecorder(EventRecorder recorder) {
        check(recorder);
    }

    /**
     * Shared by the three public checks, which differ only in the parameter type they accept.
     */
    private static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Counts engagement from its start time.
     */
    public static final class Tracker {
        /**
         * Set from elapsedRealtime, which counts from boot and does not jump with wall-clock
         * changes; reset restarts it the same way.
         */
        public long startTime = SystemClock.elapsedRealtime();

        public void reset() {
            startTime = SystemClock.elapsedRealtime();
        }
    }
}
