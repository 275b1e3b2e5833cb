/*
 * Starts a firmware upload after checking the file and computing its MD5, then relays the
 * transfer's progress, completion and error to the OTA callback. One file transfer is created on
 * the first start and kept, and this object is registered on it once, so later starts reuse it
 * without adding duplicate listeners. Errors found before the upload go through onError, the same
 * path that transfer errors take.
 */
package com.talbeto.sdk;

import com.talbeto.sdk.exception.TGException;

import java.io.File;
import java.io.IOException;

/**
 * Firmware update: uploads the OTA file with a file transfer of its own and reports progress,
 * completion or the error to the callback.
 */
class OtaManagerImpl implements TGOTAManager, TGFileTransfer.OnProgressListener {
    private final Client client;
    private OTACallback callback;
    private TGFileTransfer transfer;
    private boolean log;

    OtaManagerImpl(Client client) {
        this.client = client;
    }

    @Override
    public void setCallback(OTACallback callback) {
        this.callback = callback;
    }

    @Deprecated
    @Override
    public void start(String path) {
        start(path, false);
    }

    /**
     * @param log true writes every progress step to the SDK log
     */
    @Override
    public void start(String path, boolean log) {
        // The flag only controls the per-step progress lines; the start, completion and error
        // lines are always logged.
        this.log = log;
        File file = new File(path);
        if (!file.isFile()) {
            onError(new TGException("OTA file not found: " + path, 60002));
            return;
        }
        String md5;
        try {
            md5 = FileUploads.md5(file);
        } catch (IOException e) {
            onError(new TGException("Failed to read OTA file", 60003));
            return;
        }
        TGLogger.d("start OTA, file=" + path + ", size=" + file.length());
        if (transfer == null) {
            transfer = client.newFileTransfer();
            transfer.addOnProgressListener(this);
        }
        transfer.transfer(file, md5, FileUploads.TYPE_OTA);
    }

    @Override
    public void onProgress(int total, int sent, int progress) {
        if (log) {
            TGLogger.d("OTA progress " + sent + "/" + total);
        }
        // With no callback set, progress is only logged; with one, the same progress value goes to
        // both callback methods, with 0 as the first argument of onFileProgress.
        if (callback != null) {
            callback.onFileProgress(0, progress);
            callback.onProgress(progress);
        }
    }

    @Override
    public void onCompleted() {
        TGLogger.d("OTA completed");
        if (callback != null) {
            callback.onCompleted();
        }
    }

    @Override
    public void onError(Throwable error) {
        TGLogger.e("OTA failed: " + error.getMessage());
        if (callback != null) {
            callback.onError(error);
        }
    }
}
