package com.talbeto.sdk;

/**
 * A TGCallback that also reports progress while a multi-step operation runs.
 */
public interface TGProgressCallback<T> extends TGCallback<T> {
    void onProgress(int progress, int current, int total);
}
