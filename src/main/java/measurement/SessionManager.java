package measurement;

/**
 * Starts and expires sessions on the worker; core is set once measurement is set up.
 */
public class SessionManager {
    public final Worker worker;
    public MeasurementCore core;

    public SessionManager(Worker worker) {
        this.worker = worker;
    }

    public void checkOnWorker() {
        if (!worker.isCurrent()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkReady() {
        if (core == null) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
