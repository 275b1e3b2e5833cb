package com.talbeto.sdk;

import com.talbeto.sdk.exception.TGException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads an AGPS file with a file transfer of its own and passes progress and outcome on to the
 * listeners.
 */
class AgpsManagerImpl implements TGAgpsManager, TGFileTransfer.OnProgressListener {
    private final Client client;
    private final List<OnSyncAgpsFileListener> listeners = new ArrayList<>();
    private TGFileTransfer transfer;

    AgpsManagerImpl(Client client) {
        this.client = client;
    }

    @Override
    public void addOnSyncAgpsFileListener(OnSyncAgpsFileListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeOnSyncAgpsFileListener(OnSyncAgpsFileListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private List<OnSyncAgpsFileListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void syncAgpsFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            onError(new TGException("AGPS file not found: " + path, 60002));
            return;
        }
        String md5;
        try {
            md5 = FileUploads.md5(file);
        } catch (IOException e) {
            onError(new TGException("Failed to read AGPS file", 60003));
            return;
        }
        if (transfer == null) {
            transfer = client.newFileTransfer();
            transfer.addOnProgressListener(this);
        }
        transfer.transfer(file, md5, FileUploads.TYPE_AGPS);
    }

    @Override
    public void onProgress(int total, int sent, int progress) {
        for (OnSyncAgpsFileListener listener : snapshot()) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onCompleted() {
        for (OnSyncAgpsFileListener listener : snapshot()) {
            listener.onCompleted();
        }
    }

    @Override
    public void onError(Throwable error) {
        for (OnSyncAgpsFileListener listener : snapshot()) {
            listener.onError(error);
        }
    }
}
