/*
 * Outcome of a task: a result or an exception, plus a canceled flag that callers may set
 * afterwards. Success needs both no cancel and no exception.
 */
package tasks;

public class TaskResult {
    public final Object result;
    public boolean canceled;
    private final Exception exception;

    public TaskResult(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
