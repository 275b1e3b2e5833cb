/*
 * Uploads a file to the device behind the client in stages: a header request, a query for packets
 * per round, the packet upload, and a closing request carrying the checksum and MD5. Each stage is
 * a command whose success callback starts the next one, and some hand-offs are posted to the main
 * thread through the handler. While uploading, the send command reports a resume point (check code
 * and offset) into shared fields, which a single retry uses to continue after a failure while
 * still connected. Listeners get progress, error or completion, and error and completion clear the
 * client's syncing flag that the start sets.
 */
package com.talbeto.sdk;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.talbeto.sdk.bean.TGFileOffset;
import com.talbeto.sdk.bean.TGFileResult;
import com.talbeto.sdk.command.OtaCallbackCommand;
import com.talbeto.sdk.exception.TGException;
import com.talbeto.sdk.command2.FileCommand.FileResultCommand;
import com.talbeto.sdk.command2.FileCommand.FileSendCommand;
import com.talbeto.sdk.command2.ProgressListener;
import com.talbeto.sdk.command3.FileCommands;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the public transfer API and also as the progress and result callback passed to the
 * upload command.
 */
class FileTransferTask implements TGProgressCallback<TGFileResult>, TGFileTransfer {

    private final Client client;

    /**
     * Moves the next stage off the command callback and onto the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private final List<TGFileTransfer.OnProgressListener> listeners = new ArrayList<>();
    /**
     * Listeners are copied here under the lock so their callbacks run without holding it, which
     * lets a listener add or remove listeners while being notified.
     */
    private final List<TGFileTransfer.OnProgressListener> snapshot = new ArrayList<>();

    private File file;

    /**
     * Starts at 100 and is replaced by the device's answer in startUpload, so a retry resends with
     * the same round size.
     */
    private int packetsPerRound = 100;
    private int checkCode = 0;
    /**
     * Resume point from the most recent onStart of the send command, which retryUpload sends back
     * to the device.
     */
    private int offset = 0;
    /**
     * Zero means a retry is still allowed, and each onStart resets it to zero.
     */
    private int retryCount = 0;

    // 传输总校验
    private int fileType;
    // 文件MD5
    private String md5;

    public FileTransferTask(Client client) {
        this.client = client;
    }

    @Override
    public void transfer(File file, String md5, int fileType) {
        // These fields must be set before startTransfer, which reads file.length() and the MD5 for
        // the header.
        this.file = file;
        this.md5 = md5;
        this.fileType = fileType;
        startTransfer();
    }

    @Override
    public void setTotalFileSize(long size, @NonNull TGCallback<Void> callback) {
        createTotalSizeRequest(size).execute(new TGCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                // Zero means the device accepted the size, and any other code is added to 30000,
                // so a reply of 5 becomes error code 30005.
                if (result == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(new TGException("Failed to set total file size", 30000 + result));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    private void beginDataUpload() {
        // Asks for up to 100 packets per round, and the device's reply becomes the round size.
        createPacketsPerRoundRequest(100).execute(new TGCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                handler.post(() -> startUploadAt(result));
            }

            private void startUploadAt(Integer result) {
                // A null reply falls back to 100, and the first upload always begins at offset 0.
                int packetsPerRound = result != null ? result : 100;
                startUpload(packetsPerRound, 0);
            }

            @Override
            public void onFailure(Throwable throwable) {
                notifyError(throwable);
            }

        });
    }

    public void startTransfer() {
        // Marks the client as syncing and clears the retry count and resume point before anything
        // is sent.
        startSyncing();
        // The header carries the caller's MD5, the file length and the caller's file type.
        createStartRequest(md5, file.length(), fileType).execute(new TGCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                // Only a zero reply moves on to the round-size query, and any other reply ends the
                // transfer with 30000 plus the code.
                if (result == 0) {
                    handler.post(() -> startDataUpload());
                } else {
                    notifyError(new TGException("Failed to start file transfer", 30000 + result));
                }
            }

            private void startDataUpload() {
                beginDataUpload();
            }

            @Override
            public void onFailure(Throwable throwable) {
                notifyError(throwable);
            }
        });
    }

    private void startSyncing() {
        client.setSyncingFile(true);
        retryCount = 0;
        checkCode = 0;
        offset = 0;
    }

    private void retryUpload() {
        // Counting before the request means a second failure is reported as an error unless an
        // onStart in the resumed upload resets the count.
        retryCount++;
        TGLogger.d("File retransmission：" + retryCount);
        createOffsetRequest(new TGFileOffset(offset, checkCode)).execute(new TGCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                if (result == 0) {
                    // Resumes from the stored offset with the round size kept from the last
                    // startUpload.
                    startUpload(packetsPerRound, offset);
                } else {
                    notifyError(new TGException("Failed to retry file transfer", 30000 + result));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                notifyError(throwable);
            }
        });
    }

    private void startUpload(int packetsPerRound, int offset) {
        this.packetsPerRound = packetsPerRound;
        // This task is passed twice, as the progress callback for packet progress and as the
        // result callback for the final TGFileResult.
        createUploadRequest(file, offset, packetsPerRound, this).execute(this);
    }

    private void endTransfer(int checkSum, String md5) {
        createEndTransferRequest(checkSum, md5).execute(new TGCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                if (result == 0) {
                    notifyCompleted();
                } else {
                    notifyError(new TGException("Failed to end file transfer", 30000 + result));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                notifyError(throwable);
            }
        });
    }

    private void verifyResult(TGFileResult result) {
        // The checksum and MD5 come from the upload result, not from the values given to transfer.
        endTransfer(result.getCheckSum(), result.getMd5());
    }

    @Override
    public void onSuccess(TGFileResult result) {
        // Posted so that the end request is built on the main thread.
        handler.post(() -> verifyResult(result));
    }

    @Override
    public void onProgress(int total, int sent, int progress) {
        notifyProgress(total, sent, progress);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Example: the first failure while connected sees retryCount 0 and retries, which sets it
        // to 1. If the resumed upload fails before any onStart, the error goes to listeners. If it
        // fails after an onStart, the count is back to 0 and another retry runs.
        if (client.isConnected() && retryCount == 0) {
            retryUpload();
        } else {
            notifyError(throwable);
        }
    }

    /**
     * @param listener the listener to be added.
     * @see TGFileTransfer.OnProgressListener
     */
    @Override
    public void addOnProgressListener(TGFileTransfer.OnProgressListener listener) {
        synchronized (lock) {
            // A listener that is already registered is not added again, so it is notified once per
            // event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * @param listener the listener to be removed.
     * @see TGFileTransfer.OnProgressListener
     */
    @Override
    public void removeOnProgressListener(TGFileTransfer.OnProgressListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    private void notifyError(Throwable error) {
        // The syncing flag is cleared before listeners run, so they already see the client as not
        // syncing.
        client.setSyncingFile(false);
        synchronized (lock) {
            snapshot.addAll(listeners);
        }
        for (TGFileTransfer.OnProgressListener listener : snapshot) {
            listener.onError(error);
        }
        synchronized (lock) {
            snapshot.clear();
        }
    }

    private void notifyProgress(int total, int sent, int progress) {
        synchronized (lock) {
            snapshot.addAll(listeners);
        }
        for (TGFileTransfer.OnProgressListener listener : snapshot) {
            listener.onProgress(total, sent, progress);
        }
        synchronized (lock) {
            snapshot.clear();
        }
    }

    private void notifyCompleted() {
        // As with errors, the syncing flag is cleared before listeners are told about completion.
        client.setSyncingFile(false);
        synchronized (lock) {
            snapshot.addAll(listeners);
        }
        for (TGFileTransfer.OnProgressListener listener : snapshot) {
            listener.onCompleted();
        }
        synchronized (lock) {
            snapshot.clear();
        }
    }

    private OtaCallbackCommand<Integer> createPacketsPerRoundRequest(int maxTimes) {
        // The count is narrowed to a byte, and 100 fits.
        return new OtaCallbackCommand<>(client, FileCommands.createPacketsPerRoundQuery((byte) maxTimes));
    }

    private OtaCallbackCommand<Integer> createStartRequest(String md5, long fileSize, int fileType) {
        FileResultCommand command = FileCommands.createFileHeader(fileType, fileSize, md5, false);
        return new OtaCallbackCommand<>(client, command);
    }

    private OtaCallbackCommand<Integer> createOffsetRequest(TGFileOffset offset) {
        OtaCallbackCommand<Integer> request = new OtaCallbackCommand<>(client, FileCommands.createResumeRequest(offset.getOffset(), offset.getCheckCode()));
        // Resume and end requests set a timeout of 30000 on the command, and the other requests
        // keep the command's default.
        request.setTimeout(30000);
        return request;
    }

    private OtaCallbackCommand<Integer> createTotalSizeRequest(long size) {
        FileResultCommand command = FileCommands.createFileInfo(size, 0);
        return new OtaCallbackCommand<>(client, command);
    }

    private OtaCallbackCommand<TGFileResult> createUploadRequest(File file, int offset, int packetsPerRound, TGProgressCallback<TGFileResult> callback) {
        FileSendCommand command = FileCommands.createFileTransfer(file, offset, packetsPerRound);
        command.setProgressListener(new ProgressListener() {

            @Override
            public void onStart(int newCheckCode, int newOffset) {
                // Each round start records the device's resume point and restores the one allowed
                // retry.
                FileTransferTask.this.checkCode = newCheckCode;
                FileTransferTask.this.offset = newOffset;
                FileTransferTask.this.retryCount = 0;
            }

            @Override
            public void onProgress(int total, int sent, int progress) {
                // Forwards packet progress to the callback given to this factory, which is this
                // task, and from there to the listeners.
                if (callback != null) {
                    callback.onProgress(total, sent, progress);
                }
            }
        });
        return new OtaCallbackCommand<>(client, command, true);
    }

    private OtaCallbackCommand<Integer> createEndTransferRequest(int checkSum, String md5) {
        // Sends the checksum and MD5 from the upload result, and a zero reply is reported to
        // listeners as completion.
        OtaCallbackCommand<Integer> request = new OtaCallbackCommand<>(client, FileCommands.createEndTransfer(checkSum, md5));
        request.setTimeout(30000);
        return request;
    }
}
