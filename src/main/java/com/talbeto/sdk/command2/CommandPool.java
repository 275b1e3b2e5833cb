package com.talbeto.sdk.command2;

/**
 * Where requests go when their command ends (Command.release()). Requests are built fresh for
 * every command and hold their buffers only until then, so releasing one just counts it; nothing
 * is handed out again.
 */
public final class CommandPool {
    private static int released;

    private CommandPool() {
    }

    public static synchronized void recycle(Command<?> command) {
        if (command != null) {
            released++;
        }
    }

    /**
     * Number of requests released so far in this process.
     */
    public static synchronized int releasedCount() {
        return released;
    }
}
