package com.talbeto.sdk.command2;

/**
 * Progress of a FileCommand.FileSendCommand: onStart when the watch reports where the round
 * starts (check code and offset), onProgress after each sent piece.
 */
public interface ProgressListener {
    void onStart(int checkCode, int offset);

    void onProgress(int total, int sent, int progress);
}
