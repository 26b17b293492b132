/*
 * Builds a failed TaskResult holding a null result and the given exception.
 */
package taskutil;

import tasks.TaskResult;

public final class TaskResults {
    public static TaskResult failed(Exception exception) {
        return new TaskResult(null, exception);
    }
}
