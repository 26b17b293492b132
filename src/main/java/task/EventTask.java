/*
 * Runnable that, when run, logs one named event through the event recorder of the EventHost that
 * the Delegator targets.
 */
package task;

import android.os.Bundle;

import app.delegate.Delegator;

import measurement.EventHost;
import measurement.EventRecorder;
import measurement.MeasurementCore;

/**
 * Logs an intercepted event, on the worker, through the host's event recorder.
 */
public final class EventTask implements Runnable {
    private final Delegator interceptor;
    private final String name;
    private final Bundle bundle;

    public EventTask(Delegator interceptor, String name, Bundle bundle) {
        this.interceptor = interceptor;
        this.name = name;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // The Delegator's target must be an EventHost with a non-null core; the recorder is looked
        // up at run time, not at construction.
        EventRecorder recorder = ((EventHost) interceptor.target).core.eventRecorder;
        // Throws IllegalStateException when the core's recorder field was set to null.
        MeasurementCore.checkRecorder(recorder);
        // The origin is always "app", and the time is wall-clock milliseconds when the task runs,
        // not when it was created.
        recorder.logEvent(System.currentTimeMillis(), bundle, "app", name);
    }
}
