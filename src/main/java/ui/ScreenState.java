package ui;

import java.util.List;

import tasks.TaskResult;

/**
 * A screen's state: its activity, its client and the products delivered to it.
 */
public class ScreenState {
    public Object owner;
    public Object client;
    public List products;

    /**
     * A successful task whose result is the owner.
     */
    public TaskResult getTask() {
        return new TaskResult(owner, null);
    }
}
