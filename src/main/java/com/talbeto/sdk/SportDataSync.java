/*
 * Runs a sync of sport data from the device behind client as a queue of tasks executed one after
 * another. A public sync call picks a type code, 0 for all or 1 to 7 for one kind, and queries how
 * much data is stored. It builds the matching task list, and runTask walks that list by index,
 * each task reporting back to start the next. Tasks fetch items with one command and follow it
 * with a paired clear or switch command, passing each item to the single SportSyncListener. The
 * syncing flag admits one run at a time.
 */
package com.talbeto.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeto.sdk.bean.TGFootballAvgPace;
import com.talbeto.sdk.bean.TGFootballFieldGps;
import com.talbeto.sdk.bean.TGFunctions;
import com.talbeto.sdk.bean.TGKeepTrack;
import com.talbeto.sdk.bean.TGSportRealTimeData;
import com.talbeto.sdk.bean.TGSportRecord;
import com.talbeto.sdk.bean.TGSyncBlockGps;
import com.talbeto.sdk.bean.TGSyncData;
import com.talbeto.sdk.bean.TGSyncGps;
import com.talbeto.sdk.bean.TGSyncSwim;
import com.talbeto.sdk.command.CallbackCommand;
import com.talbeto.sdk.command.PostedCallbackCommand;
import com.talbeto.sdk.command3.CommandFactory;
import com.talbeto.sdk.command3.DeviceFunctionsProvider;
import com.talbeto.sdk.command3.SportCommands;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @noinspection unused
 * 运动数据同步处理类
 */
class SportDataSync {
    private final Client client;
    /**
     * Ordered queue for the current run; cleared at each accepted start and filled from the query
     * replies before runTask(0) is called.
     */
    private final ArrayList<SyncTask> tasks = new ArrayList<>();
    /**
     * True from an accepted startSync until onSyncCompleted or onSyncError; getAndSet makes a
     * second call during a run return without touching the queue.
     */
    private final AtomicBoolean syncing = new AtomicBoolean();
    /**
     * Index of the running task. runTask's parameter shadows it and the task callback advances
     * this field, so startSync must zero it before the first runTask(0).
     */
    private int taskIndex;

    private SportSyncListener listener;

    public SportDataSync(Client client) {
        this.client = client;
    }

    // 运行任务
    private void runTask(int taskIndex) {
        // Result codes 1 (done) and -1 (failed) both move on to the next task, so a failing task
        // is skipped and raises no onError.
        if (taskIndex < tasks.size()) {
            reportProgress(taskIndex);
            SyncTask task = tasks.get(taskIndex);
            task.start(resultCode -> {
                if (resultCode == 1 || resultCode == -1) {
                    runTask(++this.taskIndex);
                }
            });
        } else {
            // Reached when the index passes the end. With an empty queue this happens at once, and
            // no progress event comes before onCompleted.
            finishSync();
        }
    }

    private void reportProgress(int taskIndex) {
        // Percent of tasks finished before the one at taskIndex, using integer division: with 3
        // tasks the reports are 0, 33 and 66. 100 is never sent here; onCompleted marks the end.
        int taskSize = syncing.get() ? tasks.size() : 0;
        if (taskSize <= 0) return;
        int taskProgress = taskIndex * 100 / taskSize;
        if (listener != null) {
            listener.onProgress(taskProgress);
        }
    }

    private void onSyncCompleted() {
        TGLogger.d("Sync sport data is completed");
        if (listener != null) {
            listener.onCompleted();
        }
        // The flag is cleared only after the listener returns, so a sync started from inside
        // onCompleted is still rejected as already running.
        syncing.set(false);
    }

    private void onSyncStarted() {
        TGLogger.d("Start to sync sport data");
        if (listener != null) {
            listener.onStart();
        }
    }

    private void finishSync() {
        TGLogger.d("Synchronous motion data complete");
        onSyncCompleted();
    }

    private void onSyncError(int code, String message) {
        TGLogger.e("SportData, code=" + code);
        if (listener != null) {
            listener.onError(code, message);
        }
        syncing.set(false);
    }

    private void dispatchFootballAvgPace(@NonNull TGFootballAvgPace avgPace) {
        if (listener != null) {
            listener.onFootballSportAvgPace(avgPace);
        }
    }

    private void dispatchFootballFieldGps(@NonNull TGFootballFieldGps fieldGps) {
        if (listener != null) {
            listener.onFootballSportFieldGps(fieldGps);
        }
    }

    private void dispatchKeepTrack(@NonNull TGKeepTrack keepTrack) {
        if (listener != null) {
            listener.onKeepTrack(keepTrack);
        }
    }

    private void dispatchRealTimeData(@NonNull TGSportRealTimeData realTimeData) {
        if (listener != null) {
            listener.onRealTimeData(realTimeData);
        }
    }

    private void dispatchSportRecord(@NonNull TGSportRecord sportRecord) {
        if (listener != null) {
            listener.onSportRecord(sportRecord);
        }
    }

    private void dispatchGpsData(@NonNull TGSyncGps gpsData) {
        if (listener != null) {
            listener.onGpsData(gpsData);
        }
    }

    private void dispatchSwimData(@NonNull TGSyncSwim swimData) {
        if (listener != null) {
            listener.onSwimData(swimData);
        }
    }

    /**
     * Joins a GPS record split into blocks. The items of every later element are appended to the
     * first element's item list, which is changed in place and dispatched. The list must be
     * non-empty, and nothing is dispatched when the first element or its items are null. Example:
     * blocks of 2, 3 and 1 items give one TGSyncGps holding 6.
     */
    private void mergeGpsData(@NonNull List<TGSyncGps> gpsData) {
        TGSyncGps gps = gpsData.get(0);
        if (gps == null || gps.getItems() == null) return;
        for (int i = 1; i < gpsData.size(); i++) {
            TGSyncGps gps2 = gpsData.get(i);
            gps.getItems().addAll(gps2.getItems());
        }
        if (listener != null) {
            listener.onGpsData(gps);
        }
    }

    /**
     * Last step of task building: football field GPS and average pace tasks always go at the end
     * of the queue. They are added only when isSportSupported holds and the type is 0 or their own
     * code, 4 or 5.
     */
    private void prepareTasks(final int dataType) {
        boolean hasSport = isSportSupported();
        if (hasSport) {
            if (dataType == 0 || 4 == dataType) {
                tasks.add(new FootballFieldGpsSyncTask());
            }
            if (dataType == 0 || 5 == dataType) {
                tasks.add(new FootballAvgPaceSyncTask());
            }
        }
        // Start processing the task list
        runTask(0);
    }

    private void startSync(final int dataType) {
        // Atomically claims the run; a caller that finds it already true gets only a log warning
        // and no callback.
        if (syncing.getAndSet(true)) {
            TGLogger.w("Synchronization is in progress. Please do not call repeatedly");
            return;
        }

        TGLogger.d("Synchronization of sport data started, dataType=" + dataType);
        // onStart is sent before the queue is reset and before any device query, so it comes
        // before any onError from the queries below.
        onSyncStarted();
        taskIndex = 0;
        tasks.clear();

        // Types 0 and 1 first ask for the stored record count. A count N above 0 adds one paged
        // task that fetches N records, while null or 0 adds none. Type 0 then continues to the
        // sync-data query. Type 1 goes straight to running, which adds nothing more for it. A
        // failed count query ends the run with error 20002.
        if (dataType == 0 || 1 == dataType) {
            // First, get the number of stored records
            createSportRecordCountCommand().execute(new TGCallback<Integer>() {
                @Override
                public void onSuccess(@Nullable Integer integer) {
                    if (integer != null && integer > 0) {
                        tasks.add(new SportRecordSyncTask(integer, true));
                    }
                    if (dataType == 0) {
                        requestSyncData(dataType);
                    } else {
                        prepareTasks(dataType);
                    }
                }

                @Override
                public void onFailure(@Nullable Throwable error) {
                    onSyncError(20002, "Failed to synchronize sport data");
                }
            });
        } else {
            requestSyncData(dataType);
        }
    }

    /**
     * Asks how much GPS and swim data is stored and appends tasks in a fixed order: GPS, GPS
     * block, swim, real-time, keep-track. Each kind gets a pair, first with hasMore false and then
     * true. GPS and swim need a count above 0. Real-time needs device mode 1 and keep-track needs
     * isEnableKeepTrack, neither depending on a count. A null reply adds none of these but still
     * proceeds, and a failed query ends the run with error 20003.
     */
    private void requestSyncData(final int dataType) {
        // Get the number of stored GPS and Swim data
        createSyncDataCommand().execute(new TGCallback<TGSyncData>() {
            @Override
            public void onSuccess(@Nullable TGSyncData sportData) {
                if (sportData != null) {
                    if ((dataType == 0 || dataType == 2) && sportData.getGpsCount() > 0) {
                        tasks.add(new GpsDataSyncTask(false));
                        tasks.add(new GpsDataSyncTask(true));
                        if (client.getDeviceMode() == 1) {
                            tasks.add(new GpsBlockSyncTask());
                        }
                    }
                    if ((dataType == 0 || dataType == 3) && sportData.getSwimCount() > 0) {
                        tasks.add(new SwimDataSyncTask(false));
                        tasks.add(new SwimDataSyncTask(true));
                    }
                    // Real-time data
                    if (client.getDeviceMode() == 1) {
                        if (dataType == 0 || dataType == 6) {
                            tasks.add(new RealTimeDataSyncTask(false));
                            tasks.add(new RealTimeDataSyncTask(true));
                        }
                    }
                    // Sport keep track
                    if (client.isEnableKeepTrack()) {
                        if (dataType == 0 || dataType == 7) {
                            tasks.add(new KeepTrackSyncTask(false));
                            tasks.add(new KeepTrackSyncTask(true));
                        }
                    }
                }
                // Example: type 0 on a mode 1 device with records, GPS, swim, keep-track and
                // football support queues 12 tasks, so progress is reported as 0, 8, 16, and so on
                // up to 91.
                prepareTasks(dataType);
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
                onSyncError(20003, "Failed to synchronize sport data");
            }
        });
    }

    public void setListener(SportSyncListener listener) {
        this.listener = listener;
    }

    public TGCommand<Integer> createSportRecordCountCommand() {
        return new PostedCallbackCommand<>(client, SportCommands.querySportRecordCount());
    }

    private TGCommand<TGSportRecord> createSportRecordCommand() {
        return new PostedCallbackCommand<>(client, SportCommands.syncSportRecords());
    }

    private TGCommand<Void> createClearCommand() {
        return new PostedCallbackCommand<>(client, SportCommands.finishSportSync());
    }

    /**
     * The hasMore flag is the task's own flag, so each fetch and its matching switch command
     * always carry the same value.
     */
    public TGCommand<TGSyncGps> createGpsCommand(boolean hasMore) {
        return new CallbackCommand<>(client, CommandFactory.buildSyncGps(hasMore));
    }

    public TGCommand<Void> createGpsClearCommand(boolean hasMore) {
        return new CallbackCommand<>(client, CommandFactory.buildGpsSwitch(hasMore));
    }

    public TGCommand<TGSyncBlockGps> createGpsBlockCommand() {
        return new CallbackCommand<>(client, CommandFactory.buildSyncBlockGps());
    }

    public TGCommand<TGFootballFieldGps> createFootballFieldGpsCommand() {
        return new CallbackCommand<>(client, CommandFactory.buildSyncFootballFieldGps());
    }

    public TGCommand<TGSportRealTimeData> createRealTimeDataCommand(boolean hasMore) {
        return new CallbackCommand<>(client, CommandFactory.buildSyncSportRealTimeData(hasMore));
    }

    public TGCommand<Void> createRealTimeClearCommand(boolean hasMore) {
        return new CallbackCommand<>(client, CommandFactory.buildSportRealTimeDataSwitch(hasMore));
    }

    public TGCommand<TGFootballAvgPace> createFootballAvgPaceCommand() {
        return new CallbackCommand<>(client, CommandFactory.buildSyncFootballAvgPace());
    }

    public TGCommand<TGKeepTrack> createKeepTrackCommand(boolean hasMore) {
        return new CallbackCommand<>(client, CommandFactory.buildSyncKeepTrack(hasMore));
    }

    public TGCommand<Void> createKeepTrackClearCommand(boolean hasMore) {
        return new CallbackCommand<>(client, CommandFactory.buildKeepTrackSwitch(hasMore));
    }

    public TGCommand<Void> createSwimClearCommand(boolean hasMore) {
        return new CallbackCommand<>(client, CommandFactory.buildSwimSwitch(hasMore));
    }

    public TGCommand<TGSyncSwim> createSwimCommand(boolean hasMore) {
        return new CallbackCommand<>(client, CommandFactory.buildSyncSwim(hasMore));
    }

    public TGCommand<Void> createFootballFieldGpsClearCommand() {
        return new CallbackCommand<>(client, CommandFactory.buildFootballFieldGpsSwitch());
    }

    public TGCommand<Void> createGpsBlockClearCommand() {
        return new CallbackCommand<>(client, CommandFactory.buildSyncBlockGpsSwitch());
    }

    public TGCommand<Void> createFootballAvgPaceClearCommand() {
        return new CallbackCommand<>(client, CommandFactory.buildFootballAvgPaceSwitch());
    }

    public TGCommand<TGSyncData> createSyncDataCommand() {
        return new PostedCallbackCommand<>(client, DeviceFunctionsProvider.querySyncData());
    }

    /**
     * 是否支持运动相关功能
     */
    public boolean isSportSupported() {
        // Gates the football tasks in prepareTasks and the two football sync calls: true when the
        // device reports the football function or runs in mode 1.
        return (client.hasFunction(TGFunctions.SPORT_TYPE_FOOTBALL) ||
                client.getDeviceMode() == 1);
    }

    /**
     * 同步所有运动数据
     */
    public void syncAll() {
        startSync(0);
    }

    public void syncSportRecord() {
        startSync(1);
    }

    public void syncGps() {
        startSync(2);
    }

    public void syncSwim() {
        startSync(3);
    }

    public void syncFootballFieldGps() {
        // Unsupported football is reported through onError with code 20001; no run starts and no
        // onStart is sent.
        if (isSportSupported()) {
            startSync(4);
        } else {
            onSyncError(20001, "Football is not supported");
        }
    }

    public void syncFootballAvgPace() {
        if (isSportSupported()) {
            startSync(5);
        } else {
            onSyncError(20001, "Football is not supported");
        }
    }

    public void syncRealTime() {
        startSync(6);
    }

    public void syncKeepTrack() {
        startSync(7);
    }

    /**
     * Base unit of the queue. requestData issues the device command, and the subclass reply
     * handling later reports 1 or -1 through callback, which runTask uses to start the next task.
     */
    public abstract static class SyncTask {

        public TaskCallback callback;

        /**
         * The callback is stored before requestData, because the request's reply handlers report
         * through it.
         */
        public final void start(@NonNull TaskCallback callback) {
            this.callback = callback;
            requestData();
        }

        public abstract void requestData();

        public abstract void complete();

        public interface TaskCallback {
            void onResult(int resultCode);
        }
    }

    /**
     * Fetches a known number of items one request at a time. hasMore here decides whether each
     * reply is followed by the clear command before the next request; the record task passes true.
     */
    public abstract static class PagedSyncTask<T> extends SyncTask {
        private final int totalCount;
        private final boolean hasMore;
        private int fetchedCount;

        public PagedSyncTask(int totalCount, boolean hasMore) {
            this.totalCount = totalCount;
            this.hasMore = hasMore;
        }

        /**
         * Example with totalCount 3 and hasMore true: request, clear, request, clear, request,
         * clear; fetchedCount then reaches 3 and the task reports 1.
         */
        public final void advancePage() {
            fetchedCount++;
            if (fetchedCount < totalCount) {
                requestData();
            } else {
                callback.onResult(1);
            }
        }

        public final TGCallback<T> dataCallback = new TGCallback<T>() {
            @Override
            public void onSuccess(@Nullable T value) {
                // A null reply still counts as a fetched page, so empty replies cannot make the
                // task loop forever.
                if (value != null) {
                    handleItem(value);
                }
                if (hasMore) {
                    complete();
                } else {
                    advancePage();
                }
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
                // A failed fetch ends this task with -1; pages not yet fetched are not requested.
                callback.onResult(-1);
            }
        };

        public final TGCallback<Void> completeCallback = new TGCallback<Void>() {
            @Override
            public void onSuccess(@Nullable Void unused) {
                advancePage();
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
                // A failed clear reports 1, the same as success, so the run continues but the
                // remaining pages of this task are not fetched.
                callback.onResult(1);
            }
        };

        public abstract void handleItem(T value);
    }

    /**
     * Fetches until the device reports nothing more, with no count known beforehand. Every reply,
     * even null, is followed by complete(). Only after that clear succeeds does advanceBatch
     * decide from hasMore whether to request again.
     */
    public abstract static class BatchSyncTask<T> extends SyncTask {
        private boolean hasMore;

        public final void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public final void advanceBatch() {
            if (hasMore) {
                requestData();
            } else {
                if (callback != null) {
                    callback.onResult(1);
                }
            }
        }

        public final TGCallback<T> dataCallback = new TGCallback<T>() {
            @Override
            public void onSuccess(@Nullable T value) {
                boolean more = false;
                if (value != null) {
                    // handleData both forwards the item and returns whether to request another
                    // batch; a null reply counts as no more, ending the loop after its clear.
                    more = handleData(value);
                }
                setHasMore(more);
                complete();
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
                callback.onResult(-1);
            }
        };

        public final TGCallback<Void> completeCallback = new TGCallback<Void>() {
            @Override
            public void onSuccess(@Nullable Void unused) {
                advanceBatch();
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
                // A failed clear ends the task with -1, unlike PagedSyncTask, where it reports 1.
                if (callback != null) {
                    callback.onResult(-1);
                }
            }
        };

        public abstract boolean handleData(T data);
    }

    public final class SportRecordSyncTask extends PagedSyncTask<TGSportRecord> {

        public SportRecordSyncTask(int totalCount, boolean hasMore) {
            super(totalCount, hasMore);
        }

        @Override
        public void handleItem(TGSportRecord value) {
            dispatchSportRecord(value);
        }

        @Override
        public void requestData() {
            createSportRecordCommand().execute(dataCallback);
        }

        @Override
        public void complete() {
            createClearCommand().execute(completeCallback);
        }
    }

    /**
     * Used as a pair. Because handleData combines its flag with the device's more-data bit, the
     * false instance always stops after one fetch and clear. The true instance continues while the
     * device reports more. Real-time, keep-track and swim tasks follow the same rule.
     */
    public final class GpsDataSyncTask extends BatchSyncTask<TGSyncGps> {
        private final boolean hasMore;

        public GpsDataSyncTask(boolean hasMore) {
            this.hasMore = hasMore;
        }

        @Override
        public boolean handleData(TGSyncGps data) {
            dispatchGpsData(data);
            return hasMore && data.isHaveMoreData();
        }

        @Override
        public void requestData() {
            createGpsCommand(hasMore).execute(dataCallback);
        }

        @Override
        public void complete() {
            createGpsClearCommand(hasMore).execute(completeCallback);
        }
    }

    /**
     * Rebuilds GPS records that arrive split over packets, skipping those whose totalPkg or
     * pkgIndex is not above 0. A first block starts a new list and middle blocks are appended to
     * it. A last block is appended and the list merged via mergeGpsData, so a block that is both
     * first and last is dispatched alone. A non-first block that arrives before any first block is
     * dropped.
     */
    public final class GpsBlockSyncTask extends BatchSyncTask<TGSyncBlockGps> {
        /**
         * Blocks collected since the last first block; kept across requests because each block
         * arrives in its own reply.
         */
        private List<TGSyncGps> gpsBlocks;

        @Override
        public boolean handleData(TGSyncBlockGps data) {
            if (data.getTotalPkg() > 0 && data.getPkgIndex() > 0) {
                if (data.isLastBlock()) {
                    if (data.isFirstBlock()) {
                        gpsBlocks = new ArrayList<>();
                    }
                    if (gpsBlocks != null) {
                        gpsBlocks.add(data.getGpsData());
                        mergeGpsData(gpsBlocks);
                    }
                } else {
                    if (data.isFirstBlock()) {
                        gpsBlocks = new ArrayList<>();
                        gpsBlocks.add(data.getGpsData());
                    } else {
                        if (gpsBlocks != null) {
                            gpsBlocks.add(data.getGpsData());
                        }
                    }
                }
            }
            // The loop follows the device's more-data bit even for packets skipped above.
            return data.isHaveMoreData();
        }

        @Override
        public void requestData() {
            createGpsBlockCommand().execute(dataCallback);
        }

        @Override
        public void complete() {
            createGpsBlockClearCommand().execute(completeCallback);
        }
    }

    /**
     * Football tasks have no hasMore flag and keep fetching while the device reports more data.
     */
    public final class FootballFieldGpsSyncTask extends BatchSyncTask<TGFootballFieldGps> {

        @Override
        public boolean handleData(TGFootballFieldGps data) {
            dispatchFootballFieldGps(data);
            return data.isHaveMoreData();
        }

        @Override
        public void requestData() {
            createFootballFieldGpsCommand().execute(dataCallback);
        }

        @Override
        public void complete() {
            createFootballFieldGpsClearCommand().execute(completeCallback);
        }
    }

    public final class RealTimeDataSyncTask extends BatchSyncTask<TGSportRealTimeData> {
        private final boolean hasMore;

        public RealTimeDataSyncTask(boolean hasMore) {
            this.hasMore = hasMore;
        }

        @Override
        public boolean handleData(TGSportRealTimeData data) {
            dispatchRealTimeData(data);
            return hasMore && data.isHaveMoreData();
        }

        @Override
        public void requestData() {
            createRealTimeDataCommand(hasMore).execute(dataCallback);
        }

        @Override
        public void complete() {
            createRealTimeClearCommand(hasMore).execute(completeCallback);
        }
    }

    public final class FootballAvgPaceSyncTask extends BatchSyncTask<TGFootballAvgPace> {

        @Override
        public boolean handleData(TGFootballAvgPace data) {
            dispatchFootballAvgPace(data);
            return data.isHaveMoreData();
        }

        @Override
        public void requestData() {
            createFootballAvgPaceCommand().execute(dataCallback);
        }

        @Override
        public void complete() {
            createFootballAvgPaceClearCommand().execute(completeCallback);
        }
    }

    public final class KeepTrackSyncTask extends BatchSyncTask<TGKeepTrack> {
        private final boolean hasMore;

        public KeepTrackSyncTask(boolean hasMore) {
            this.hasMore = hasMore;
        }

        @Override
        public boolean handleData(TGKeepTrack data) {
            dispatchKeepTrack(data);
            return hasMore && data.isHaveMoreData();
        }

        @Override
        public void requestData() {
            createKeepTrackCommand(hasMore).execute(dataCallback);
        }

        @Override
        public void complete() {
            createKeepTrackClearCommand(hasMore).execute(completeCallback);
        }
    }

    public final class SwimDataSyncTask extends BatchSyncTask<TGSyncSwim> {
        private final boolean hasMore;

        public SwimDataSyncTask(boolean hasMore) {
            this.hasMore = hasMore;
        }

        @Override
        public boolean handleData(TGSyncSwim data) {
            dispatchSwimData(data);
            return hasMore && data.isHaveMoreData();
        }

        @Override
        public void requestData() {
            createSwimCommand(hasMore).execute(dataCallback);
        }

        @Override
        public void complete() {
            createSwimClearCommand(hasMore).execute(completeCallback);
        }
    }

    /**
     * A run sends onStart once and onProgress before each task, then data callbacks as items
     * arrive. It ends with onCompleted, or with onError when the count or sync-data query fails;
     * failures inside one task raise no onError.
     */
    public interface SportSyncListener {

        void onStart();

        void onProgress(int percent);

        void onCompleted();

        void onError(int code, @NonNull String error);

        /**
         * 收到运动记录数据
         */
        void onSportRecord(@NonNull TGSportRecord data);

        /**
         * 收到运动GPS数据
         */
        void onGpsData(@NonNull TGSyncGps data);

        /**
         * 收到运动Swim数据
         */
        void onSwimData(@NonNull TGSyncSwim data);

        /**
         * 收到足球GPS数据
         */
        void onFootballSportFieldGps(@NonNull TGFootballFieldGps data);

        /**
         * 收到足球平均配速数据
         */
        void onFootballSportAvgPace(@NonNull TGFootballAvgPace data);

        /**
         * Only called with non-null values from this class, because BatchSyncTask skips handleData
         * for null replies.
         */
        void onRealTimeData(TGSportRealTimeData data);

        void onKeepTrack(TGKeepTrack data);
    }
}
