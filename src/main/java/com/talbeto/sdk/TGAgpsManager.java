package com.talbeto.sdk;

/**
 * Sends an AGPS (assisted GPS) file to the watch; progress and outcome reach the listeners.
 */
public interface TGAgpsManager {
    void addOnSyncAgpsFileListener(OnSyncAgpsFileListener listener);

    void removeOnSyncAgpsFileListener(OnSyncAgpsFileListener listener);

    void syncAgpsFile(String path);

    interface OnSyncAgpsFileListener {
        void onProgress(int progress);

        void onCompleted();

        void onError(Throwable throwable);
    }
}
