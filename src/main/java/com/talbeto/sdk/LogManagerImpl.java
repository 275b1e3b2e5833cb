/*
 * Runs a log export as a small state machine around the volatile exporting flag. export sends the
 * request and marks the export active. onResponse forwards each log packet while the export is
 * active and ends it on a header-only packet. abortExport or a failed request ends it early.
 * Listeners live in one locked list and are called from a copy of it.
 */
package com.talbeto.sdk;

import com.talbeto.sdk.command.PostedCallbackCommand;
import com.talbeto.sdk.command2.ResponseCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Exports the watch's log. export() asks for the log; the watch then streams it as log packets
 * (Client passes them here as responses of type 1) and ends with a packet that carries no data
 * after its two header bytes.
 */
class LogManagerImpl implements TGLogManager, TGResponseListener {
    private static final byte GROUP = 0x0C;
    private static final byte CMD_EXPORT = 1;
    private static final byte CMD_ABORT = 2;

    private final Client client;
    private final List<Listener> listeners = new ArrayList<>();
    private volatile boolean exporting;

    LogManagerImpl(Client client) {
        this.client = client;
    }

    @Override
    public void addListener(Listener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * The list is copied under its lock, so a listener can add or remove listeners during a
     * callback without disturbing the loop that is calling it.
     */
    private List<Listener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void export(int start) {
        export(start, 0);
    }

    /**
     * @param start first log section to send
     * @param end   last section, 0 for all that follow
     */
    @Override
    public void export(int start, int end) {
        ResponseCommand.BufferedCommand<Void> request = new ResponseCommand.BufferedCommand<>(GROUP, CMD_EXPORT);
        // Only the low eight bits of start and end are sent, so a section number above 255 wraps;
        // for example, 300 goes out as 44.
        request.ensureBuffer(2).put((byte) start).put((byte) end);
        exporting = true;
        for (Listener listener : snapshot()) {
            listener.onStart();
        }
        // A successful request needs no action here, because the log arrives later through
        // onResponse; only a failure clears the flag and reports to listeners.
        new PostedCallbackCommand<>(client, request).execute(new TGCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onFailure(Throwable throwable) {
                exporting = false;
                for (Listener listener : snapshot()) {
                    listener.onError(throwable);
                }
            }
        });
    }

    @Override
    public void abortExport() {
        if (!exporting) {
            return;
        }
        exporting = false;
        new PostedCallbackCommand<>(client, new ResponseCommand.BufferedCommand<Void>(GROUP, CMD_ABORT)).execute(null);
    }

    @Override
    public void onResponse(byte[] data, int type) {
        // Packets that arrive after abortExport or after completion are dropped here, because
        // exporting is already false by then.
        if (type != 1 || !exporting) {
            return;
        }
        if (data.length <= 2) {
            exporting = false;
            for (Listener listener : snapshot()) {
                listener.onCompleted();
            }
            return;
        }
        for (Listener listener : snapshot()) {
            listener.onResponse(data);
        }
    }
}
