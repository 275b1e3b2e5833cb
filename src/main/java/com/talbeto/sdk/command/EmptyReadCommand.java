/*
 * Command for handling a response without sending anything. Its send, check, begin and end paths
 * throw, and its packet is empty. Results reach the TGCallback on the main thread.
 */
package com.talbeto.sdk.command;

import androidx.annotation.NonNull;

import com.talbeto.sdk.Client;
import com.talbeto.sdk.TGCallback;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.utils.MainThreadHandler;

/**
 * Never sent: sendPacket, checkResponse, onBegin and onEnd all throw. Only the response, success and
 * error paths may be used.
 */
public class EmptyReadCommand<T> extends AbstractCommand<T> {
    public EmptyReadCommand(Client client, @NonNull Command<T> request) {
        super(client, request);
    }

    @Override
    public int sendPacket(int channel) {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public int checkResponse(byte[] data, boolean silent) {
        throw new IllegalStateException("do not call the method");
    }

    private TGCallback<T> callback;

    @Override
    public void onSuccess(T result) {
        // Unlike the other callback commands this one does not call super, so the success state is
        // never recorded and only the callback is notified.
        MainThreadHandler.get().post(() -> notifySuccess(result));
    }

    private void notifySuccess(T result) {
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable error) {
        // The super call logs the error, sets the error state and releases the request before the
        // failure is posted.
        super.onError(error);
        MainThreadHandler.get().post(() -> notifyFailure(error));
    }

    private void notifyFailure(Throwable error) {
        if (this.callback != null) {
            this.callback.onFailure(error);
        }
    }
    @Override
    public byte[] buildPacket(int mtu) {
        return new byte[0];
    }

    @Override
    public void execute(TGCallback<T> callback) {
        // The callback is set before submit, which enqueues the command with the client in the
        // same way as the other command types.
        this.callback = callback;
        submit();
    }

    @Override
    public void onEnd() {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public void onBegin() {
        throw new IllegalStateException("do not call the method");
    }
}
