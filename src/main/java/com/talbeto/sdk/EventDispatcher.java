/*
 * Fans events pushed from the device out to the app's listeners. At construction it starts five
 * read commands on the Client, each with its own callback: general events, find-phone requests,
 * sport status, data-updated notices and quick replies. When one succeeds, its callback copies the
 * listener list into a shared snapshot under LOCK and calls the matching TGEventListener method on
 * each entry. Failures are dropped without notice.
 */
package com.talbeto.sdk;

import androidx.annotation.Nullable;

import com.talbeto.sdk.bean.TGDataUpdated;
import com.talbeto.sdk.bean.TGQuickReply;
import com.talbeto.sdk.bean.TGSportStatusEvent;
import com.talbeto.sdk.command.EmptyReadCommand;
import com.talbeto.sdk.command3.EventCommands;

import java.util.ArrayList;
import java.util.List;

class EventDispatcher {
    /**
     * Guards both lists; callbacks hold it for the whole dispatch, so an add or remove from
     * another thread waits until that dispatch ends.
     */
    private final Object LOCK = new Object();
    /**
     * Kept in registration order, which is the order listeners are notified in.
     */
    private final List<TGEventListener> listeners = new ArrayList<>();
    // Copy of the listeners taken before each dispatch, so listeners may add or remove themselves while notified
    private final List<TGEventListener> listenersSnapshot = new ArrayList<>();
    /**
     * Integer event codes go to onEvent; the empty failure path means a failed receive reaches no
     * listener.
     */
    private final TGCallback<Integer> eventCallback = new TGCallback<Integer>() {
        @Override
        public void onSuccess(Integer event) {
            synchronized (LOCK) {
                // The snapshot list is shared by all five callbacks, so holding LOCK is what stops
                // two dispatches on different threads from clearing each other's copy mid-loop.
                listenersSnapshot.clear();
                listenersSnapshot.addAll(listeners);
                for (TGEventListener listener : listenersSnapshot) {
                    listener.onEvent(event);
                }
            }
        }

        @Override
        public void onFailure(Throwable cause) {
        }
    };
    private final TGCallback<Integer> findPhoneCallback = new TGCallback<Integer>() {
        @Override
        public void onSuccess(Integer event) {
            synchronized (LOCK) {
                listenersSnapshot.clear();
                listenersSnapshot.addAll(listeners);
                for (TGEventListener listener : listenersSnapshot) {
                    listener.onFindPhone(event);
                }
            }
        }

        @Override
        public void onFailure(Throwable cause) {
        }
    };
    /**
     * The event may be null and is forwarded as is, so listeners must accept null here.
     */
    private final TGCallback<TGSportStatusEvent> sportStatusCallback = new TGCallback<TGSportStatusEvent>() {
        @Override
        public void onSuccess(@Nullable TGSportStatusEvent data) {
            synchronized (LOCK) {
                listenersSnapshot.clear();
                listenersSnapshot.addAll(listeners);
                for (TGEventListener listener : listenersSnapshot) {
                    listener.onSportStatusEvent(data);
                }
            }
        }

        @Override
        public void onFailure(Throwable cause) {
        }
    };
    private final TGCallback<TGDataUpdated> dataUpdatedCallback = new TGCallback<TGDataUpdated>() {
        @Override
        public void onSuccess(TGDataUpdated data) {
            synchronized (LOCK) {
                listenersSnapshot.clear();
                listenersSnapshot.addAll(listeners);
                for (TGEventListener listener : listenersSnapshot) {
                    listener.onDataUpdated(data);
                }
            }
        }

        @Override
        public void onFailure(Throwable cause) {
        }
    };
    /**
     * Also nullable and forwarded unchanged to onQuickReply.
     */
    private final TGCallback<TGQuickReply> quickReplyCallback = new TGCallback<TGQuickReply>() {
        @Override
        public void onSuccess(@Nullable TGQuickReply data) {
            synchronized (LOCK) {
                listenersSnapshot.clear();
                listenersSnapshot.addAll(listeners);
                for (TGEventListener listener : listenersSnapshot) {
                    listener.onQuickReply(data);
                }
            }
        }

        @Override
        public void onFailure(Throwable cause) {
        }
    };

    private final Client client;

    public EventDispatcher(Client client) {
        this.client = client;
        // Field initializers run before the constructor body, so all five callbacks exist when
        // registered; events arriving before the first addListener reach an empty list and are
        // lost.
        this.registerCallbacks();
    }

    private void registerCallbacks() {
        new EmptyReadCommand<>(client, EventCommands.createEventReceiver()).execute(eventCallback);
        new EmptyReadCommand<>(client, EventCommands.createFindPhoneReceiver()).execute(findPhoneCallback);
        new EmptyReadCommand<>(client, EventCommands.createSportStatus()).execute(sportStatusCallback);
        new EmptyReadCommand<>(client, EventCommands.createDataUpdated()).execute(dataUpdatedCallback);
        // The quick-reply receiver comes from the command3 CommandFactory, a different class from
        // this package's CommandFactory, hence the full name.
        new EmptyReadCommand<>(client, com.talbeto.sdk.command3.CommandFactory.buildQuickReplySync()).execute(quickReplyCallback);
    }

    public void addListener(TGEventListener listener) {
        synchronized (LOCK) {
            // contains relies on equals, so adding an equal listener twice keeps a single entry
            // and it is notified once per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(TGEventListener listener) {
        synchronized (LOCK) {
            // Removing a listener that was never added, or was already removed, changes nothing.
            listeners.remove(listener);
        }
    }
}
