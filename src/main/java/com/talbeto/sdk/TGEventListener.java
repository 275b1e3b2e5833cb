package com.talbeto.sdk;

import com.talbeto.sdk.bean.TGDataUpdated;
import com.talbeto.sdk.bean.TGQuickReply;
import com.talbeto.sdk.bean.TGSportStatusEvent;

/**
 * Events the watch pushes without a request. Every method has an empty default, so a listener
 * overrides only the events it cares about.
 */
public interface TGEventListener {
    default void onEvent(int event) {
    }

    default void onFindPhone(int state) {
    }

    default void onSportStatusEvent(TGSportStatusEvent sportStatusEvent) {
    }

    default void onDataUpdated(TGDataUpdated dataUpdated) {
    }

    default void onQuickReply(TGQuickReply quickReply) {
    }
}
