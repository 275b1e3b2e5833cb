/*
 * Callback command for OTA requests. When Client.enableDelayOta is set, it waits 50 ms before each
 * send. Success is reported either as soon as onSuccess runs or, when deferred, only once onEnd
 * runs, by reading the request's result at that point. Errors are always posted to the main
 * thread.
 */
package com.talbeto.sdk.command;

import com.talbeto.sdk.Client;
import com.talbeto.sdk.TGCallback;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.utils.MainThreadHandler;

public class OtaCallbackCommand<T> extends AbstractCommand<T> {

    /**
     * When true, onSuccess stays silent and the result is delivered from onEnd instead.
     */
    private boolean deferred;
    private TGCallback<T> callback;

    public OtaCallbackCommand(Client client, Command<T> request) {
        this(client, request, false);
    }

    public OtaCallbackCommand(Client client, Command<T> request, boolean deferred) {
        super(client, request);
        this.deferred = deferred;
    }

    @Override
    public int sendPacket(int channel) {
        // 开启OTA延时后，在发指令前稍微sleep一下
        if (Client.enableDelayOta) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return super.sendPacket(channel);
    }

    @Override
    public void onSuccess(T result) {
        // There is no super call here, so the success state is not recorded in either mode.
        if (!deferred) {
            MainThreadHandler.get().post(() -> notifySuccess(result));
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        MainThreadHandler.get().post(() -> notifyFailure(error));
    }

    @Override
    public byte[] buildPacket(int mtu) {
        return request.encode(mtu);
    }

    @Override
    public void execute(TGCallback<T> callback) {
        this.callback = callback;
        submit();
    }

    private void notifyFailure(Throwable error) {
        if (this.callback != null) {
            this.callback.onFailure(error);
        }
    }

    private void notifySuccess(T result) {
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    private void deliverResult() {
        // Nothing is reported when the request holds no result at delivery time.
        if (this.callback != null && this.request.getResult() != null) {
            this.callback.onSuccess(this.request.getResult());
        }
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // super.onEnd releases the request and sets the end state before the delivery is posted,
        // so deliverResult reads the request after it has been released.
        if (deferred) {
            MainThreadHandler.get().post(this::deliverResult);
        }
    }
}
