/*
 * Passes each quick-reply item's outcome back to its batch. Success makes the batch send its next
 * entry, while failure goes to the batch caller's callback, if set, and sends nothing more.
 */
package com.talbeto.sdk;

import androidx.annotation.Nullable;

class QuickReplyItemCallback implements TGCallback<Integer> {

    public final QuickReplyBatchCommand batch;

    public QuickReplyItemCallback(QuickReplyBatchCommand batch) {
        this.batch = batch;
    }

    @Override
    public void onSuccess(@Nullable Integer result) {
        batch.sendNext();
    }

    @Override
    public void onFailure(Throwable error) {
        if (QuickReplyBatchCommand.getCallback(batch) != null) {
            QuickReplyBatchCommand.getCallback(batch).onFailure(error);
        }
    }
}
