package ble.device;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The queue of packets for the watch. Packets are written one at a time; the next goes out when
 * the previous write is confirmed (onWriteComplete) or once the link becomes ready. Messages are
 * split into writes of at most 20 bytes. When the queue runs empty the task callback is told.
 */
public final class CommandBuffer {
    private static final CommandBuffer INSTANCE = new CommandBuffer();
    private static final int MAX_WRITE = 20;

    private final Deque<byte[]> queue = new ArrayDeque<>();
    private boolean writing;
    private int clears;

    private CommandBuffer() {
    }

    public static CommandBuffer getInstance() {
        return INSTANCE;
    }

    /**
     * Queues one packet; null (no packet for the request) is ignored.
     */
    public synchronized void enqueue(byte[] packet) {
        if (packet == null) {
            return;
        }
        queue.add(packet);
        writeNext();
    }

    public synchronized void enqueueMessage(byte[] message) {
        if (message == null) {
            return;
        }
        for (int offset = 0; offset < message.length; offset += MAX_WRITE) {
            int size = Math.min(MAX_WRITE, message.length - offset);
            byte[] part = new byte[size];
            System.arraycopy(message, offset, part, 0, size);
            queue.add(part);
        }
        writeNext();
    }

    public synchronized void onWriteComplete() {
        writing = false;
        writeNext();
    }

    /**
     * Called when the link is ready: sends what was queued while it was not.
     */
    public synchronized void onReady() {
        writing = false;
        writeNext();
    }

    /**
     * True when nothing is queued and no write is waiting for its confirmation.
     */
    public synchronized boolean isIdle() {
        return queue.isEmpty() && !writing;
    }

    public synchronized void clear() {
        queue.clear();
        writing = false;
        clears++;
    }

    /**
     * How many times the queue was cleared (the link was lost): a change tells a sender that its
     * packets were dropped.
     */
    public synchronized int getClears() {
        return clears;
    }

    private void writeNext() {
        if (writing || !DeviceSession.getInstance().isReady()) {
            return;
        }
        byte[] packet = queue.poll();
        if (packet == null) {
            TaskCallback callback = TaskCallbackHolder.getInstance().getTaskCallback();
            if (callback != null) {
                callback.onQueueEmpty();
            }
            return;
        }
        writing = DeviceSession.getInstance().write(packet);
        if (!writing) {
            // The stack refused the write: keep the packet for the next attempt.
            queue.addFirst(packet);
        }
    }
}
