/*
 * Runs the quick-reply entries as one TGCommand. execute stores the caller's callback and sends
 * the first entry, and each item's success triggers the next one through QuickReplyItemCallback.
 * After the last entry the caller gets onSuccess(null). An item failure sends nothing further.
 */
package com.talbeto.sdk;

import com.talbeto.sdk.bean.TGQuickReply;

import java.util.List;

// Sends the quick replies one after another
class QuickReplyBatchCommand implements TGCommand<Void> {

    public final CommandFactory factory;
    public final List list;
    public final int validCount;
    private final TGCallback<Integer> itemCallback;
    private int index;
    private TGCallback<Void> callback;
    private TGCommand<Integer> currentCommand;

    public QuickReplyBatchCommand(CommandFactory factory, List list, int validCount) {
        this.factory = factory;
        this.list = list;
        this.validCount = validCount;
        this.index = 0;
        this.itemCallback = new QuickReplyItemCallback(this);
    }

    public static TGCallback<Void> getCallback(QuickReplyBatchCommand batch) {
        return batch.callback;
    }

    @Override
    public void cancel() {
        // Only the item in flight is cancelled.
        if (currentCommand != null) {
            currentCommand.cancel();
        }
    }

    @Override
    public void execute(TGCallback<Void> callback) {
        this.callback = callback;
        sendNext();
    }

    public void sendNext() {
        if (index < list.size()) {
            // index++ advances before execute, so a synchronous success that re-enters sendNext
            // picks up the following entry.
            currentCommand = factory.sendQuickReply((TGQuickReply) list.get(index++), validCount);
            currentCommand.execute(itemCallback);
        } else {
            if (callback != null) {
                callback.onSuccess(null);
            }
            currentCommand = null;
        }
    }
}
