package measurement;

/**
 * Takes events for its core, which may be null, and runs them on its worker.
 */
public class EventHost {
    public MeasurementCore core;
    private final Worker worker;

    public EventHost(Worker worker, MeasurementCore core) {
        this.worker = worker;
        this.core = core;
    }

    public Worker getWorker() {
        return worker;
    }
}
