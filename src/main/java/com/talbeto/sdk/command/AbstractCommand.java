/*
 * Base for commands that wrap a request object and run through the client's queue. submit hands
 * the command to the client. sendPacket checks the connection, encodes through the subclass's
 * buildPacket and writes with retries. checkResponse and handleResponse test and consume incoming
 * packets through the request's matches and onResponse. A small state field makes isRunning true
 * only between onBegin and a later success, error or end. onEnd and onError both release the
 * request. setResultMode can override the kind that getCommandType reports.
 */
package com.talbeto.sdk.command;

import androidx.annotation.NonNull;

import com.talbeto.sdk.Client;
import com.talbeto.sdk.TGCommand;
import com.talbeto.sdk.TGLogger;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.command2.FileCommand;

public abstract class AbstractCommand<T> extends CommandBase implements TGCommand<T> {
    // 0: idle, 1: running, 2: success, 3: error, 4: end
    private int state = 0;
    /**
     * Command type forced by setResultMode; -1 keeps the request's own kind.
     */
    private int resultMode = -1;

    private final Client client;

    @NonNull
    public Command<T> request;

    public AbstractCommand(Client client, @NonNull Command<T> request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public int getRequestTimeout() {
        return request.getTimeout();
    }

    @Override
    public int sendPacket(int channel) {
        // 如果没有连接
        if (!client.getConnection().isConnected()) {
            return RESULT_NOT_CONNECTED;
        }
        if (!client.getConnection().isReady()) {
            return RESULT_NOT_READY;
        }
        // 如果没有数据
        byte[] data = buildPacket(client.getConnection().getMtu() - 3);
        if (data == null) {
            return RESULT_NO_DATA;
        }
        // 发送数据失败
        boolean ok = false;
        // Up to three writes are tried, with a 50 ms pause after each failed one. An interrupt
        // during the pause is only printed, and the retries continue.
        for (int i = 0; i < 3; i++) {
            ok = client.getConnection().send(data, channel);
            if (ok) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!ok) {
            return RESULT_SEND_FAILED;
        }
        // 完成
        int rc = RESULT_SUCCESS;
        if (request.expectsResponse()) {
            rc |= FLAG_PENDING;
        }
        if (!request.isSendComplete()) {
            rc |= FLAG_INCOMPLETE;
        }
        return rc;
    }

    @Override
    public int handleResponse(byte[] data) {
        // 是否是所需要的包
        if (!request.matches(data)) {
            return RESULT_MISMATCH;
        }
        // 根据响应来处理数据
        int pr;
        // An exception from onResponse goes to onError, which logs it, sets the error state and
        // releases the request.
        try {
            pr = request.onResponse(data);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
            return RESULT_EXCEPTION;
        }
        // onResponse codes map as follows. 1 reports the request's result through onSuccess and
        // returns 1. 4 is a parse failure, returned as a mismatch. 3 is finished. Anything else,
        // such as 2, becomes RESULT_UNKNOWN.
        if (pr == 1) {
            // 响应成功
            onSuccess(request.getResult());
            return pr;
        } else if (pr == 4) {
            // 解析失败
            return RESULT_MISMATCH;
        } else if (pr == 3) {
            // 结束了
            return RESULT_FINISHED;
        }
        return RESULT_UNKNOWN;
    }

    @Override
    public int checkResponse(byte[] data, boolean silent) {
        // 是否是所需要的包
        if (request.matches(data)) {
            // 如果是要静默
            if (silent) {
                return RESULT_VALID_SILENT;
            }
            return RESULT_VALID;
        }
        return RESULT_INVALID;
    }

    /**
     * Overrides must call super for the success state to be recorded.
     */
    public void onSuccess(T result) {
        state = 2;
    }

    @Override
    public void onError(Throwable error) {
        TGLogger.e(String.format("onError:%s\n%s", toString(), error.getMessage()));
        state = 3;
        // 释放请求
        request.release();
    }

    @Override
    public int getCommandType() {
        // Any mode of 0 or more wins over request.getKind(); the default of -1 defers to the
        // request.
        return resultMode >= 0 ? resultMode : request.getKind();
    }

    /**
     * Overrides how the scheduler waits for this command, e.g. RESULT_WAITING (1) ends it once
     * the write is acknowledged, for requests the watch does not answer.
     */
    public void setResultMode(int mode) {
        this.resultMode = mode;
    }

    @Override
    public int getChannel() {
        // File-send requests go on the file channel, and every other request uses channel 1.
        return request instanceof FileCommand.FileSendCommand ? FileCommand.CHANNEL_FILE : 1;
    }

    @Override
    public void cancel() {
        client.cancelCommand(this);
    }

    public abstract byte[] buildPacket(int mtu);

    @Override
    public boolean isRunning() {
        return state == 1;
    }

    @Override
    public void onEnd() {
        TGLogger.d("onEnd:" + toString());
        state = 4;
        // 释放请求
        request.release();
    }

    @Override
    public void onBegin() {
        TGLogger.d("onBegin:" + toString());
        state = 1;
    }

    public void submit() {
        client.enqueue(this);
    }
}
