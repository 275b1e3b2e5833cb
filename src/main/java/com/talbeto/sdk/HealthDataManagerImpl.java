package com.talbeto.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeto.sdk.bean.TGHealthData;
import com.talbeto.sdk.bean.TGHeartRateData;
import com.talbeto.sdk.bean.TGSleepData;
import com.talbeto.sdk.bean.TGStepData;
import com.talbeto.sdk.bean.TGStressData;
import com.talbeto.sdk.bean.TGSyncSpo2;
import com.talbeto.sdk.command.PostedCallbackCommand;
import com.talbeto.sdk.command3.CommandFactory;
import com.talbeto.sdk.command3.HealthRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads the stored health data day by day: first how many days of steps, sleep and heart rate the
 * watch holds, then one request (and its ack) per day of each, then SpO2 and stress in batches.
 * Runs the tasks of SportDataSync one after the other and reports progress by finished tasks.
 */
class HealthDataManagerImpl implements TGHealthDataManager {
    private final Client client;
    private final Object lock = new Object();
    private final List<OnHealthDataListener> listeners = new ArrayList<>();
    private final List<SportDataSync.SyncTask> tasks = new ArrayList<>();
    private final AtomicBoolean syncing = new AtomicBoolean(false);
    private int taskIndex;

    HealthDataManagerImpl(Client client) {
        this.client = client;
    }

    @Override
    public void addOnHealthDataListener(OnHealthDataListener listener) {
        synchronized (lock) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeOnHealthDataListener(OnHealthDataListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    private List<OnHealthDataListener> snapshot() {
        synchronized (lock) {
            return new ArrayList<>(listeners);
        }
    }

    @Override
    public void queryAllData() {
        if (syncing.getAndSet(true)) {
            TGLogger.w("Synchronization is in progress. Please do not call repeatedly");
            return;
        }
        TGLogger.d("Synchronization of health data started");
        for (OnHealthDataListener listener : snapshot()) {
            listener.onStart();
        }
        tasks.clear();
        taskIndex = 0;
        new PostedCallbackCommand<>(client, HealthRequests.createHealthRequest()).execute(new TGCallback<TGHealthData>() {
            @Override
            public void onSuccess(@Nullable TGHealthData days) {
                if (days != null) {
                    if (days.getStepDay() > 0) {
                        tasks.add(new StepSyncTask(days.getStepDay()));
                    }
                    if (days.getSleepDay() > 0) {
                        tasks.add(new SleepSyncTask(days.getSleepDay()));
                    }
                    if (days.getHeartRateDay() > 0) {
                        tasks.add(new HeartRateSyncTask(days.getHeartRateDay()));
                    }
                }
                tasks.add(new Spo2SyncTask());
                tasks.add(new StressSyncTask(false));
                runTask(0);
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
                onSyncError(20001, "Failed to synchronize health data");
            }
        });
    }

    @Override
    public void queryStressData() {
        queryStressData(false);
    }

    /**
     * Reads the stress data only; the values reach onStressData with the given isRealTime.
     */
    @Override
    public void queryStressData(boolean isRealTime) {
        StressSyncTask task = new StressSyncTask(isRealTime);
        task.start(resultCode -> {
            if (resultCode < 0) {
                TGLogger.w("Failed to query stress data");
            }
        });
    }

    private void runTask(int index) {
        taskIndex = index;
        if (index >= tasks.size()) {
            onSyncCompleted();
            return;
        }
        tasks.get(index).start(resultCode -> {
            if (resultCode < 0) {
                onSyncError(20004, "Failed to synchronize health data");
                return;
            }
            int progress = (taskIndex + 1) * 100 / tasks.size();
            for (OnHealthDataListener listener : snapshot()) {
                listener.onProgress(progress);
            }
            runTask(taskIndex + 1);
        });
    }

    private void onSyncCompleted() {
        syncing.set(false);
        TGLogger.d("Synchronization of health data completed");
        for (OnHealthDataListener listener : snapshot()) {
            listener.onCompleted();
        }
    }

    private void onSyncError(int code, @NonNull String message) {
        syncing.set(false);
        TGLogger.e(message + ", code=" + code);
        for (OnHealthDataListener listener : snapshot()) {
            listener.onError(code, message);
        }
    }

    /**
     * One request per stored day; isLast is true for the last day.
     */
    private abstract static class DaySyncTask<T> extends SportDataSync.PagedSyncTask<T> {
        private final int days;
        private int received;

        DaySyncTask(int days) {
            super(days, true);
            this.days = days;
        }

        @Override
        public void handleItem(T value) {
            received++;
            onDay(value, received >= days);
        }

        abstract void onDay(T value, boolean isLast);
    }

    private final class StepSyncTask extends DaySyncTask<TGStepData> {
        StepSyncTask(int days) {
            super(days);
        }

        @Override
        public void requestData() {
            new PostedCallbackCommand<>(client, HealthRequests.createStepRequest(false)).execute(dataCallback);
        }

        @Override
        public void complete() {
            new PostedCallbackCommand<>(client, HealthRequests.createStepAckRequest(false)).execute(completeCallback);
        }

        @Override
        void onDay(TGStepData value, boolean isLast) {
            for (OnHealthDataListener listener : snapshot()) {
                listener.onStepData(value, isLast);
            }
        }
    }

    private final class SleepSyncTask extends DaySyncTask<TGSleepData> {
        SleepSyncTask(int days) {
            super(days);
        }

        @Override
        public void requestData() {
            new PostedCallbackCommand<>(client, HealthRequests.createSleepRequest(false, false)).execute(dataCallback);
        }

        @Override
        public void complete() {
            new PostedCallbackCommand<>(client, HealthRequests.createSleepAckRequest(false)).execute(completeCallback);
        }

        @Override
        void onDay(TGSleepData value, boolean isLast) {
            for (OnHealthDataListener listener : snapshot()) {
                listener.onSleepData(value, isLast);
            }
        }
    }

    private final class HeartRateSyncTask extends DaySyncTask<TGHeartRateData> {
        HeartRateSyncTask(int days) {
            super(days);
        }

        @Override
        public void requestData() {
            new PostedCallbackCommand<>(client, HealthRequests.createHeartRateRequest(false)).execute(dataCallback);
        }

        @Override
        public void complete() {
            new PostedCallbackCommand<>(client, HealthRequests.createHeartRateAckRequest(false)).execute(completeCallback);
        }

        @Override
        void onDay(TGHeartRateData value, boolean isLast) {
            for (OnHealthDataListener listener : snapshot()) {
                listener.onHeartRateData(value, isLast);
            }
        }
    }

    /**
     * Repeats while the watch reports more SpO2 data; each batch is confirmed with the switch
     * command before the next request.
     */
    private final class Spo2SyncTask extends SportDataSync.BatchSyncTask<TGSyncSpo2> {
        @Override
        public boolean handleData(TGSyncSpo2 data) {
            boolean more = data.isHaveMoreData();
            for (OnHealthDataListener listener : snapshot()) {
                listener.onSpo2Data(data, !more);
            }
            return more;
        }

        @Override
        public void requestData() {
            new PostedCallbackCommand<>(client, CommandFactory.buildSyncSpo2(true)).execute(dataCallback);
        }

        @Override
        public void complete() {
            new PostedCallbackCommand<>(client, CommandFactory.buildSpo2Switch(true)).execute(completeCallback);
        }
    }

    private final class StressSyncTask extends SportDataSync.BatchSyncTask<TGStressData> {
        private final boolean isRealTime;

        StressSyncTask(boolean isRealTime) {
            this.isRealTime = isRealTime;
        }

        @Override
        public boolean handleData(TGStressData data) {
            for (OnHealthDataListener listener : snapshot()) {
                listener.onStressData(data, isRealTime);
            }
            return data.isHaveMoreData();
        }

        @Override
        public void requestData() {
            new PostedCallbackCommand<>(client, CommandFactory.buildSyncStressData(!isRealTime)).execute(dataCallback);
        }

        @Override
        public void complete() {
            new PostedCallbackCommand<>(client, CommandFactory.buildStressSwitch(!isRealTime)).execute(completeCallback);
        }
    }
}
