package measurement;

/**
 * Measurement behaviours switched on by adding them to MeasurementConfig.flags.
 */
public enum Flags {
    MARK_BACKGROUND_START,
    LOG_SESSION_REFERRER,
    RESET_TRACKER_ON_EXPIRY
}
