/*
 * Command for a feature that is not supported: execute never enqueues anything and fails at once.
 */
package com.talbeto.sdk.command;

import androidx.annotation.NonNull;

import com.talbeto.sdk.Client;
import com.talbeto.sdk.TGCallback;
import com.talbeto.sdk.TGLogger;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.exception.NotSupportedException;

public class UnsupportedCommand<T> extends AbstractCommand<T> {

    public UnsupportedCommand(Client client, @NonNull Command<T> request) {
        super(client, request);
    }

    @Override
    public byte[] buildPacket(int mtu) {
        return new byte[0];
    }

    @Override
    public void execute(TGCallback<T> callback) {
        TGLogger.e("This feature is not supported.");
        // The failure is delivered synchronously on the caller's thread rather than posted to the
        // main thread; with a null callback, only the log line remains.
        if (callback != null) callback.onFailure(new NotSupportedException("This feature is not supported."));
    }
}
