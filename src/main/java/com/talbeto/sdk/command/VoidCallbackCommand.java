/*
 * Command for requests that carry no result value. Success is signalled from onEnd rather than
 * onSuccess, as onSuccess(null) posted to the main thread. Errors are posted as failures.
 */
package com.talbeto.sdk.command;

import androidx.annotation.NonNull;

import com.talbeto.sdk.Client;
import com.talbeto.sdk.TGCallback;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.utils.MainThreadHandler;

public class VoidCallbackCommand extends AbstractCommand<Void> {
    public VoidCallbackCommand(Client client, @NonNull Command<Void> request) {
        super(client, request);
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        MainThreadHandler.get().post(() -> notifyFailure(error));
    }

    @Override
    public void onSuccess(Void result) {
    }

    @Override
    public byte[] buildPacket(int mtu) {
        return request.encode(mtu);
    }

    @Override
    public void execute(TGCallback<Void> callback) {
        this.callback = callback;
        submit();
    }

    /**
     * Sends without a callback; the outcome is not reported to anyone.
     */
    public void execute() {
        execute(null);
    }

    private TGCallback<Void> callback;

    private void notifySuccess() {
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }

    private void notifyFailure(Throwable error) {
        if (this.callback != null) {
            this.callback.onFailure(error);
        }
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // This is posted after super.onEnd has released the request and set the end state, and the
        // callback receives null as its value.
        MainThreadHandler.get().post(this::notifySuccess);
    }
}
