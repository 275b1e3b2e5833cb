/*
 * Keeps one shared gate that calls AppController's execute once both an activation and a signal
 * are recorded, in either order. reset clears both flags.
 */
package app.state2;

import ble.device.AppController;

/**
 * 同步门闩（单例）：已激活且已收到信号时，执行 {@link AppController} 的操作。
 */
public class SyncGate {

    public boolean active = false;
    public boolean signaled = false;

    private SyncGate() {}

    public static SyncGate getInstance() {
        return Holder.getInstance();
    }

    /**
     * Both flags stay set after execute runs. Each later signal or activate call while both hold
     * runs execute again, until reset clears them.
     */
    public final void flushIfReady() {
        if (active && signaled) {
            AppController.getInstance().execute();
        }
    }

    /** 置位信号，若已激活则立即执行。 */
    public void signal() {
        signaled = true;
        flushIfReady();
    }

    /** 重置激活与信号状态。 */
    public void reset() {
        active = false;
        signaled = false;
    }

    /** 激活门闩。若已收到信号立即执行，否则等待信号。 */
    public void activate() {
        active = true;
        flushIfReady();
    }

    public static class Holder {
        public static SyncGate INSTANCE = new SyncGate();

        private Holder() {}

        public static SyncGate getInstance() {
            return INSTANCE;
        }
    }
}
