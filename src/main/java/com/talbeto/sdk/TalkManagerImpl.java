/*
 * Connects the device's talk protocol to app listeners. The constructor registers three receivers:
 * prepare, data and stop. The data receiver appends each incoming chunk to `audioData`, but only
 * while `talking` is true. `talking` becomes true only when the command sent by `prepareSuccess`
 * succeeds. The stop receiver clears `talking` and hands the collected buffer to every listener.
 */
package com.talbeto.sdk;

import androidx.annotation.Nullable;

import com.talbeto.sdk.bean.TGTalkData;
import com.talbeto.sdk.bean.TGTalkText;
import com.talbeto.sdk.command.CallbackCommand;
import com.talbeto.sdk.command.CommandBase;
import com.talbeto.sdk.command.EmptyReadCommand;
import com.talbeto.sdk.command.VoidCallbackCommand;
import com.talbeto.sdk.command3.TalkCommands;

import java.util.ArrayList;
import java.util.List;

class TalkManagerImpl implements TGTalkManager {

    private final Client client;
    /**
     * Listeners are notified in the order they were added, and `addTalkListener` refuses
     * duplicates.
     */
    private final List<TGTalkListener> listeners = new ArrayList<>();
    private boolean talking = false;
    /**
     * Holds the chunks received since the last start, or since the last chunk with sn 0; it stays
     * null until the first chunk arrives.
     */
    private byte[] audioData;

    public TalkManagerImpl(Client client) {
        this.client = client;
        // The receivers exist before any listener is added, so early events still run but reach an
        // empty list.
        registerTalkReceivers();
    }

    private final TGCallback<Void> prepareCallback = new TGCallback<Void>() {
        @Override
        public void onSuccess(@Nullable Void unused) {
            for (TGTalkListener listener : listeners) {
                listener.onPrepareTalk();
            }
        }

        @Override
        public void onFailure(Throwable error) {

        }
    };


    private final TGCallback<TGTalkData> dataCallback = new TGCallback<TGTalkData>() {
        @Override
        public void onSuccess(@Nullable TGTalkData talkData) {

            // Chunks that arrive outside a successfully started talk are dropped.
            if (talking) {
                if (talkData != null&& talkData.getData() != null) {
                    // sn 0 starts a new stream, so the earlier buffer is discarded.
                    if (talkData.getSn() == 0) {
                        audioData = null;
                    }
                    // Grows by copying into a new array: a 10-byte buffer plus a 4-byte chunk
                    // gives 14 bytes, with the new data at 10..13.
                    int dataLen = talkData.getData().length;
                    byte[] buf = new byte[(audioData != null ? audioData.length : 0) + dataLen];
                    if (audioData != null) {
                        System.arraycopy(audioData, 0, buf, 0, audioData.length);
                    }

                    System.arraycopy(talkData.getData(), 0, buf, audioData != null ? audioData.length : 0, dataLen);
                    audioData = buf;
                }
            }
        }

        @Override
        public void onFailure(Throwable error) {

        }
    };

    private final TGCallback<Integer> stopCallback = new TGCallback<Integer>() {
        @Override
        public void onSuccess(@Nullable Integer integer) {
            talking = false;
            for (TGTalkListener listener : listeners) {
                // The count is passed only if the device sent one and some audio was collected;
                // otherwise it is 0, and the buffer may be null.
                listener.onTalkStop(integer != null && audioData != null ? integer : 0, audioData);
            }
        }

        @Override
        public void onFailure(Throwable error) {

        }
    };

    private final TGCallback<Void> startCallback = new TGCallback<Void>() {
        @Override
        public void onSuccess(@Nullable Void unused) {
            // The buffer is cleared before `talking` is set, so the first chunk after a start
            // never joins older data.
            audioData = null;
            talking = true;
            for (TGTalkListener listener : listeners) {
                listener.onTalkStart();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            talking = false;
            for (TGTalkListener listener : listeners) {
                // Error code 1 reports that the start command failed.
                listener.onError(1, error.getMessage());
            }
        }
    };


    private void registerTalkReceivers() {
        new EmptyReadCommand<>(client, TalkCommands.receiveTalkPrepare()).execute(prepareCallback);
        new EmptyReadCommand<>(client,TalkCommands.getTalkData()).execute(dataCallback);
        new EmptyReadCommand<>(client,TalkCommands.receiveTalkStop()).execute(stopCallback);
    }

    @Override
    public void addTalkListener(TGTalkListener listener) {
        // `contains` compares with `equals`, so the same listener is registered only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeTalkListener(TGTalkListener listener) {
        // Removing a listener that was never added changes nothing.
        listeners.remove(listener);
    }

    @Override
    public void openMic() {
        // Sent without a callback, so its result is not reported.
        new VoidCallbackCommand(this.client, TalkCommands.sendTalkAck()).execute();
    }

    @Override
    public void prepareSuccess() {
        VoidCallbackCommand command = new VoidCallbackCommand(client, TalkCommands.sendTalkDone());
        command.setRetries(CommandBase.RESULT_WAITING);
        // The listeners' `onTalkStart` fires only when this command succeeds.
        command.execute(startCallback);
    }

    @Override
    public void prepareFailure() {
        VoidCallbackCommand command = new VoidCallbackCommand(client, TalkCommands.sendTalkCancel());
        command.setRetries(CommandBase.RESULT_WAITING);
        // The outcome of the cancel is not passed on to anyone.
        command.execute();
    }

    @Override
    public TGCommand<Integer> syncTalkText(TGTalkText talkText) {
        CallbackCommand<Integer> command = new CallbackCommand<>(client, TalkCommands.sendTalkText(talkText));
        command.setRetries(CommandBase.RESULT_WAITING);
        // Returned without being executed; the caller must run it to send the text.
        return command;
    }

    @Override
    public TGCommand<Integer> talkError() {
        CallbackCommand<Integer> command = new CallbackCommand<>(client,TalkCommands.createTalkError());
        command.setRetries(CommandBase.RESULT_WAITING);
        // Like `syncTalkText`, this returns an unsent command for the caller to execute.
        return command;
    }

}
