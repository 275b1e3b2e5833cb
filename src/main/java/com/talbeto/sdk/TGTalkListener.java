package com.talbeto.sdk;

/**
 * Voice talk session of the watch: prepare, start, stop with the recorded audio, or error.
 */
public interface TGTalkListener {
    void onPrepareTalk();

    void onTalkStart();

    void onTalkStop(int length, byte[] audioData);

    void onError(int code, String message);
}
