package com.talbeto.sdk;

/**
 * A command for the watch, built by TGCommandBuilder and the managers. execute() queues it on the
 * client and reports the parsed reply through the callback; cancel() drops it from the queue.
 */
public interface TGCommand<T> {
    void execute(TGCallback<T> callback);

    void cancel();
}
