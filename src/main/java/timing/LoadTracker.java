package timing;

/**
 * Tracks a load; its reporter, handed in by the caller, gets the elapsed time.
 */
public class LoadTracker {
    public final Reporter reporter;

    public LoadTracker(Reporter reporter) {
        this.reporter = reporter;
    }

    public interface Reporter {
        void onSuccess(long elapsed, int count);

        void onFailure(int code, long elapsed, Object request, Object response, String message);
    }
}
