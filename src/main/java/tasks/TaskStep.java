/*
 * One continuation step that maps a finished TaskResult to the next value.
 */
package tasks;

public interface TaskStep {
    Object then(TaskResult task);
}
