/*
 * Connects one SportDataSync to any number of OnSportDataListener objects. Each public query
 * starts a sync of one data kind or of all kinds. Every start, progress, data, completion or error
 * event the syncer reports comes back through the private syncListener and is passed to each
 * registered listener. The listener list is shared state guarded by lock, and each notify method
 * copies it into the reusable snapshot list and calls the listeners while still holding that lock.
 */
package com.talbeto.sdk;

import androidx.annotation.NonNull;

import com.talbeto.sdk.bean.TGFootballAvgPace;
import com.talbeto.sdk.bean.TGFootballFieldGps;
import com.talbeto.sdk.bean.TGKeepTrack;
import com.talbeto.sdk.bean.TGSportRealTimeData;
import com.talbeto.sdk.bean.TGSportRecord;
import com.talbeto.sdk.bean.TGSyncGps;
import com.talbeto.sdk.bean.TGSyncSwim;

import java.util.ArrayList;
import java.util.List;

class SportDataManagerImpl implements TGSportDataManager {
    /**
     * Guards both listeners and snapshot. Add, remove and every notify method take it, and Java
     * monitors are reentrant, so a listener may add or remove listeners from inside a callback on
     * the same thread.
     */
    private final Object lock = new Object();
    private final List<OnSportDataListener> listeners = new ArrayList<>();
    /**
     * Reused copy of listeners that each notify loop iterates, so a listener added or removed
     * during a callback only affects the next event, not the one being delivered.
     */
    private final List<OnSportDataListener> snapshot = new ArrayList<>();
    private final SportDataSync syncer;

    public SportDataManagerImpl(Client client) {
        syncer = new SportDataSync(client);
        // syncListener is declared further down, but as an instance field initializer it is
        // assigned before this constructor body runs, so the syncer is never handed null here.
        syncer.setListener(syncListener);
    }

    private void notifyStart() {
        synchronized (lock) {
            snapshot.clear();
            snapshot.addAll(listeners);
            for (OnSportDataListener listener : snapshot) {
                listener.onStart();
            }
        }
    }

    private void notifyProgress(int progress) {
        synchronized (lock) {
            snapshot.clear();
            snapshot.addAll(listeners);
            for (OnSportDataListener listener : snapshot) {
                listener.onProgress(progress);
            }
        }
    }

    private void notifyCompleted() {
        synchronized (lock) {
            snapshot.clear();
            snapshot.addAll(listeners);
            for (OnSportDataListener listener : snapshot) {
                listener.onCompleted();
            }
        }
    }

    /**
     * Chooses the callback by the runtime type of data, one type per SportSyncListener data
     * method. A null value or any other type matches no branch, so no listener is called.
     */
    private void notifyData(Object data) {
        synchronized (lock) {
            snapshot.clear();
            snapshot.addAll(listeners);
            for (OnSportDataListener listener : snapshot) {
                if (data instanceof TGSportRecord) {
                    listener.onSportRecord((TGSportRecord) data);
                } else if (data instanceof TGSyncGps) {
                    listener.onGpsData((TGSyncGps) data);
                } else if (data instanceof TGSyncSwim) {
                    listener.onSwimData((TGSyncSwim) data);
                } else if (data instanceof TGFootballFieldGps) {
                    listener.onFootballSportFieldGps((TGFootballFieldGps) data);
                } else if (data instanceof TGFootballAvgPace) {
                    listener.onFootballSportAvgPace((TGFootballAvgPace) data);
                } else if (data instanceof TGSportRealTimeData) {
                    listener.onRealTimeData((TGSportRealTimeData) data);
                } else if (data instanceof TGKeepTrack) {
                    listener.onKeepTrack((TGKeepTrack) data);
                }
            }
        }
    }

    private void notifyError(int code, String error) {
        synchronized (lock) {
            snapshot.clear();
            snapshot.addAll(listeners);
            for (OnSportDataListener listener : snapshot) {
                listener.onError(code, error);
            }
        }
    }

    /**
     * Receives every event from the syncer and routes it to the matching notify method; all data
     * callbacks share notifyData, which recovers the concrete type.
     */
    private final SportDataSync.SportSyncListener syncListener = new SportDataSync.SportSyncListener() {

        @Override
        public void onStart() {
            notifyStart();
        }

        @Override
        public void onProgress(int progress) {
            notifyProgress(progress);
        }

        @Override
        public void onCompleted() {
            notifyCompleted();
        }

        @Override
        public void onError(int code, @NonNull String error) {
            notifyError(code, error);
        }

        @Override
        public void onSportRecord(@NonNull TGSportRecord data) {
            notifyData(data);
        }

        @Override
        public void onGpsData(@NonNull TGSyncGps data) {
            notifyData(data);
        }

        @Override
        public void onSwimData(@NonNull TGSyncSwim data) {
            notifyData(data);
        }

        @Override
        public void onFootballSportFieldGps(@NonNull TGFootballFieldGps data) {
            notifyData(data);
        }

        @Override
        public void onFootballSportAvgPace(@NonNull TGFootballAvgPace data) {
            notifyData(data);
        }

        @Override
        public void onRealTimeData(TGSportRealTimeData data) {
            notifyData(data);
        }

        @Override
        public void onKeepTrack(TGKeepTrack data) {
            notifyData(data);
        }
    };

    // <editor-fold desc="接口实现">

    @Override
    public void queryAllData() {
        // Each query starts a sync through the syncer. While a sync is running, a new request is
        // only logged and dropped. The football queries instead report error 20001 to the
        // listeners when football is unsupported.
        syncer.syncAll();
    }

    @Override
    public void queryFootballFieldGpsData() {
        syncer.syncFootballFieldGps();
    }

    @Override
    public void queryFootballSportAvgPace() {
        syncer.syncFootballAvgPace();
    }

    @Override
    public void queryGpsData() {
        syncer.syncGps();
    }

    @Override
    public void querySportRecord() {
        syncer.syncSportRecord();
    }

    @Override
    public void querySwimData() {
        syncer.syncSwim();
    }

    @Override
    public void queryRealTimeData() {
        syncer.syncRealTime();
    }

    @Override
    public void queryKeepTrack() {
        syncer.syncKeepTrack();
    }


    @Override
    public void addOnSportDataListener(OnSportDataListener listener) {
        synchronized (lock) {
            // Duplicates, as decided by equals, are ignored, so a listener registered twice is
            // still called once per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeOnSportDataListener(OnSportDataListener listener) {
        synchronized (lock) {
            // Removes one occurrence; removing a listener that was never added does nothing.
            listeners.remove(listener);
        }
    }
    // </editor-fold>
}
