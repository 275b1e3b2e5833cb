/*
 * Command that encodes its request at the full payload size and reports the outcome to a
 * TGCallback. execute stores the callback and enqueues the command. Success or error is posted to
 * the main thread, and a null callback is skipped there.
 */
package com.talbeto.sdk.command;

import com.talbeto.sdk.Client;
import com.talbeto.sdk.TGCallback;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.utils.MainThreadHandler;

public class CallbackCommand<T> extends AbstractCommand<T> {
    public CallbackCommand(Client client, Command<T> request) {
        super(client, request);
    }

    private TGCallback<T> callback;

    @Override
    public void onSuccess(T result) {
        super.onSuccess(result);
        MainThreadHandler.get().post(() -> notifySuccess(result));
    }

    private void notifySuccess(T result) {
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable error) {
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
        return request.encode(mtu);
    }

    @Override
    public void execute(TGCallback<T> callback) {
        // The callback is stored before submit, so it is already in place once the command is
        // queued.
        this.callback = callback;
        submit();
    }
}
