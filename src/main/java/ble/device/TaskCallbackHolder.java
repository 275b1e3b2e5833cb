/*
 * One volatile slot that CommandBuffer reads each time it finds its queue empty with the link
 * ready; while it is null, nobody is told.
 */
package ble.device;

/**
 * Process-wide holder of the current TaskCallback.
 */
public final class TaskCallbackHolder {
    private static final TaskCallbackHolder INSTANCE = new TaskCallbackHolder();

    private volatile TaskCallback taskCallback;

    private TaskCallbackHolder() {
    }

    public static TaskCallbackHolder getInstance() {
        return INSTANCE;
    }

    public TaskCallback getTaskCallback() {
        return taskCallback;
    }

    public void setTaskCallback(TaskCallback taskCallback) {
        this.taskCallback = taskCallback;
    }
}
