package com.talbeto.sdk;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Uploads a file to the watch (header, data rounds, end of transfer); progress and outcome reach
 * the listeners added here.
 */
public interface TGFileTransfer {
    void transfer(File file, String md5, int fileType);

    void setTotalFileSize(long size, @NonNull TGCallback<Void> callback);

    void addOnProgressListener(OnProgressListener listener);

    void removeOnProgressListener(OnProgressListener listener);

    interface OnProgressListener {
        void onProgress(int total, int sent, int progress);

        void onCompleted();

        void onError(Throwable error);
    }
}
