/*
 * Update contract: start takes a file path, and the callback from setCallback receives per-file
 * and overall progress, completion and errors.
 */
package com.talbeto.sdk;

public interface TGOTAManager {

    interface OTACallback {
        void onFileProgress(int index, int progress);

        void onProgress(int progress);

        void onCompleted();

        void onError(Throwable error);
    }

    void setCallback(OTACallback callback);

    @Deprecated
    void start(String path);

    void start(String path, boolean log);
}
