package com.talbeto.sdk;

import android.graphics.Bitmap;

import com.talbeto.sdk.command.PostedCallbackCommand;
import com.talbeto.sdk.command2.FileCommand;
import com.talbeto.sdk.dial.WatchFileCodec;
import com.talbeto.sdk.dial.WatchFileLoader;
import com.talbeto.sdk.exception.TGException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Watch faces: uploads a .watch file (a photo face gets its background written into the file
 * first), and applies or deletes faces on the watch by id.
 */
class DialManagerImpl implements TGDialManager, TGFileTransfer.OnProgressListener {
    private static final byte CMD_APPLY = 8;
    private static final byte CMD_DELETE = 9;

    private final Client client;
    private final List<OnSyncDialListener> listeners = new ArrayList<>();
    private TGFileTransfer transfer;

    DialManagerImpl(Client client) {
        this.client = client;
    }

    @Override
    public void addOnSyncDialListener(OnSyncDialListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeOnSyncDialListener(OnSyncDialListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private List<OnSyncDialListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    /**
     * Uploads the face file saved at savePath; id names the face in the log.
     */
    @Override
    public void syncDial(int id, String savePath) {
        TGLogger.d("sync dial id=" + id + ", file=" + savePath);
        upload(new File(savePath));
    }

    /**
     * A TGPhotoDial's background replaces the preview images of its .watch file; the changed file
     * is written to the cache folder and uploaded from there.
     */
    @Override
    public void syncDial(TGDial tgDial) {
        File source = new File(tgDial.getPath());
        Bitmap background = tgDial instanceof TGPhotoDial ? ((TGPhotoDial) tgDial).getBackground() : null;
        if (background == null) {
            upload(source);
            return;
        }
        try {
            WatchFileCodec codec = WatchFileLoader.load(source);
            if (codec == null) {
                onError(new TGException("Unknown .watch file", 60001));
                return;
            }
            codec.readFile(source);
            codec.splitImages(background);
            File out = new File(client.context.getCacheDir(), "photo_dial.watch");
            codec.writeFile(out);
            upload(out);
        } catch (TGException e) {
            onError(e);
        } catch (IOException e) {
            onError(new TGException("Failed to build the watch face: " + e.getMessage(), 60004));
        }
    }

    private void upload(File file) {
        if (!file.isFile()) {
            onError(new TGException("Watch face file not found: " + file, 60002));
            return;
        }
        String md5;
        try {
            md5 = FileUploads.md5(file);
        } catch (IOException e) {
            onError(new TGException("Failed to read watch face file", 60003));
            return;
        }
        if (transfer == null) {
            transfer = client.newFileTransfer();
            transfer.addOnProgressListener(this);
        }
        transfer.transfer(file, md5, FileUploads.TYPE_DIAL);
    }

    @Override
    public TGCommand<Integer> applyDial(int id) {
        return new PostedCallbackCommand<>(client, createDialRequest(CMD_APPLY, id));
    }

    @Override
    public TGCommand<Integer> deleteDial(int id) {
        return new PostedCallbackCommand<>(client, createDialRequest(CMD_DELETE, id));
    }

    /**
     * The face id as a 4-byte int; the reply's third byte is the result (apply: 0 done; delete: 1 done).
     */
    private static FileCommand.FileResultCommand<Integer> createDialRequest(byte command, int id) {
        FileCommand.FileResultCommand<Integer> request = new FileCommand.FileResultCommand<Integer>(command) {
            @Override
            public Integer parseResult(byte[] packet) {
                return packet.length >= 3 ? packet[2] & 0xff : 0;
            }
        };
        request.ensureBuffer(4).putInt(id);
        return request;
    }

    @Override
    public void onProgress(int total, int sent, int progress) {
        for (OnSyncDialListener listener : snapshot()) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onCompleted() {
        for (OnSyncDialListener listener : snapshot()) {
            listener.onCompleted();
        }
    }

    @Override
    public void onError(Throwable error) {
        for (OnSyncDialListener listener : snapshot()) {
            listener.onError(error);
        }
    }
}
