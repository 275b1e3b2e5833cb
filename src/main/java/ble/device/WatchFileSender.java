package ble.device;

import android.os.Handler;
import android.os.Looper;

import ble.command.PacketBuilder;
import events.DialTransferListener;

/**
 * Sends a file to the watch through the command queue: a start packet with the file id, type and
 * size, the data in packets of 240 bytes, then an end packet. Progress follows the pieces handed
 * to the queue; completion is reported once the queue has written everything, an error when that
 * takes longer than the timeout or the lost link drops the queue.
 */
abstract class WatchFileSender {
    private static final int CHUNK = 240;
    private static final long POLL_MS = 200;
    /** Error code of a transfer that did not finish within the timeout. */
    static final int ERROR_TIMEOUT = -2;
    /** Error code of a file that could not be read or built. */
    static final int ERROR_FILE = -3;
    /** Error code of a transfer whose packets the lost link dropped. */
    static final int ERROR_DISCONNECTED = -4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialTransferListener listener;
    private int timeoutSeconds = 30;

    public void setListener(DialTransferListener listener) {
        this.listener = listener;
    }

    public void setTimeout(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * @param command packet command of this kind of file
     */
    final void transfer(int command, int id, int type, byte[] data) {
        DialTransferListener current = listener;
        if (current != null) {
            current.onTransProgressStarting();
        }
        CommandBuffer buffer = CommandBuffer.getInstance();
        final int clears = buffer.getClears();
        int size = data.length;
        buffer.enqueue(PacketBuilder.buildFramedPacket(command, new byte[]{0x01, (byte) id, (byte) type,
                (byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size}));
        for (int offset = 0; offset < size; offset += CHUNK) {
            int length = Math.min(CHUNK, size - offset);
            byte[] payload = new byte[length + 1];
            payload[0] = 0x02;
            System.arraycopy(data, offset, payload, 1, length);
            buffer.enqueueMessage(PacketBuilder.buildFramedPacket(command, payload));
            if (current != null) {
                current.onTransProgressChanged((offset + length) * 100 / size);
            }
        }
        buffer.enqueue(PacketBuilder.buildFramedPacket(command, new byte[]{0x03}));
        final long deadline = System.currentTimeMillis() + timeoutSeconds * 1000L;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (CommandBuffer.getInstance().getClears() != clears) {
                    if (current != null) {
                        current.onError(ERROR_DISCONNECTED);
                    }
                } else if (CommandBuffer.getInstance().isIdle()) {
                    if (current != null) {
                        current.onTransCompleted();
                    }
                } else if (System.currentTimeMillis() > deadline) {
                    if (current != null) {
                        current.onError(ERROR_TIMEOUT);
                    }
                } else {
                    handler.postDelayed(this, POLL_MS);
                }
            }
        });
    }

    final void fail(int code) {
        if (listener != null) {
            listener.onError(code);
        }
    }
}
