/*
 * Callback command like the plain one, except that it ignores the connection's payload size and
 * always encodes its request for 20 bytes. Success and failure are posted to the main thread for a
 * public callback that may be null.
 */
package com.talbeto.sdk.command;

import androidx.annotation.NonNull;

import com.talbeto.sdk.Client;
import com.talbeto.sdk.TGCallback;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.utils.MainThreadHandler;

public class PostedCallbackCommand<T> extends AbstractCommand<T> {
    public PostedCallbackCommand(Client client, @NonNull Command<T> request) {
        super(client, request);
    }

    public TGCallback<T> callback;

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
        // The fixed 20 equals an MTU of 23 minus 3, so a larger negotiated MTU is never used for
        // this request.
        return request.encode(20);
    }

    @Override
    public void execute(TGCallback<T> callback) {
        this.callback = callback;
        submit();
    }

}
