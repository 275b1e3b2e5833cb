package com.talbeto.sdk;

/**
 * Result of a command sent to the watch: onSuccess with the parsed reply (null for commands
 * without a result), or onFailure with the reason (see com.talbeto.sdk.exception).
 */
public interface TGCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
