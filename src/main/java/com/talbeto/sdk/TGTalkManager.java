/*
 * Declares the voice-talk controls: listener registration, mic and prepare signals, and commands
 * that send text or an error.
 */
package com.talbeto.sdk;

import com.talbeto.sdk.bean.TGTalkText;

public interface TGTalkManager {
    void addTalkListener(TGTalkListener listener);

    void removeTalkListener(TGTalkListener listener);

    void openMic();

    void prepareSuccess();

    void prepareFailure();

    TGCommand<Integer> syncTalkText(TGTalkText talkText);

    TGCommand<Integer> talkError();
}
