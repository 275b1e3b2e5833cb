/*
 * One shared task that forwards progress, completion and errors to an optional TaskListener. A
 * failure reports error code 2 and a timeout reports code 1, and both then clear the running flag;
 * a cancel calls finish instead.
 */
package app.refresh.footer;

import app.listener.TaskListener;

import app.task.BaseTask;

public class LoadMoreFooter extends BaseTask {

    /**
     * May stay null; each callback that uses it returns early while it is null.
     */
    public TaskListener listener;

    private LoadMoreFooter() {
    }

    public static LoadMoreFooter getInstance() {
        return Holder.getInstance();
    }

    @Override
    public int getTaskType() {
        return 108;
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onProgress(int percent) {
        if (listener == null) {
            return;
        }
        listener.onProgress(percent);
    }

    @Override
    public void onComplete() {
        // The timeout is cancelled before the listener check, so it stops even when no listener is
        // set.
        timeout.cancel();
        if (listener == null) {
            return;
        }
        listener.onComplete();
    }

    @Override
    public void onFailed() {
        notifyError(2);
        resetState();
    }

    @Override
    public void onTimeout() {
        notifyError(1);
        resetState();
    }

    public void resetState() {
        setRunning(false);
    }

    public final void notifyError(int code) {
        if (listener == null) {
            return;
        }
        listener.onError(code);
    }

    public static class Holder {
        /**
         * Created once, when Holder is first loaded, so every getInstance call returns this same
         * object.
         */
        public static final LoadMoreFooter instance = new LoadMoreFooter();

        private Holder() {

        }

        public static LoadMoreFooter getInstance() {
            return instance;
        }
    }
}
