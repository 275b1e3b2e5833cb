/*
 * Converts between the app-side device bean and the sync bean that device commands carry, and runs
 * those commands through one shared client. Single-device updates and deletes send the device as
 * item 1 of 1, tagged with a fixed operate type, in one command. Syncing a list and querying
 * changes are chained callbacks: each reply starts the next command until the index reaches the
 * total, and each step reports percent progress. Each chain object keeps its own counters and
 * never resets them, so every run gets a fresh one.
 */
package com.talbeto.sdk;

import androidx.annotation.Nullable;

import com.talbeto.sdk.bean.TGIotDevice;
import com.talbeto.sdk.bean.TGSyncIotDevice;
import com.talbeto.sdk.command.CallbackCommand;
import com.talbeto.sdk.command3.CommandFactory;

import java.util.ArrayList;
import java.util.List;

class IotDeviceManagerImpl implements TGIotDeviceManager {
    private final Client client;

    public IotDeviceManagerImpl(Client client) {
        this.client = client;
    }

    /**
     * Copies each field into a new sync bean and stamps it with its batch position (count, index).
     * Items are converted one by one, and a device whose items are null leaves the sync bean's
     * items unset rather than empty.
     */
    private TGSyncIotDevice buildSyncDevice(TGIotDevice device, int operateType, int count, int index) {
        TGSyncIotDevice syncIotDevice = new TGSyncIotDevice();
        syncIotDevice.setOperateType(operateType);
        syncIotDevice.setTotalCount(count);
        syncIotDevice.setCurrentIndex(index);
        syncIotDevice.setMac(device.getMac());
        syncIotDevice.setName(device.getName());
        syncIotDevice.setIconName(device.getIconName());
        syncIotDevice.setDeviceType(device.getDeviceType());
        List<TGIotDevice.ItemBean> items = device.getItems();
        if (items != null) {
            List<TGSyncIotDevice.ItemBean> syncItems = new ArrayList<>();
            for (TGIotDevice.ItemBean item : items) {
                TGSyncIotDevice.ItemBean bean = new TGSyncIotDevice.ItemBean();
                bean.setItemType(item.getItemType());
                bean.setItemData(item.getItemData());
                syncItems.add(bean);
            }
            syncIotDevice.setItems(syncItems);
        }
        return syncIotDevice;
    }

    /**
     * Builds a new command on every call, because the changed-device query issues one command per
     * fetched device.
     */
    public TGCommand<TGSyncIotDevice> queryChangedCommand() {
        return new CallbackCommand<>(client, CommandFactory.buildSyncIotDevice());
    }

    public TGCommand<Void> buildSyncCommand(TGSyncIotDevice syncIotDevice) {
        return new CallbackCommand<>(client, CommandFactory.buildIotDeviceSend(syncIotDevice));
    }

    public TGCommand<List<String>> queryMissedIconsCommand() {
        return new CallbackCommand<>(client, CommandFactory.buildMissedIconList());
    }

    // Fetches changed devices one by one until the reported index reaches the total count.
    public class ChangedIotDeviceQuery implements TGCallback<TGSyncIotDevice> {
        public final TGProgressCallback<List<TGIotDevice>> callback;
        public final List<TGIotDevice> devices = new ArrayList<>();
        /**
         * Both counters are overwritten by each non-null reply, and the loop compares them to
         * decide whether to fetch again.
         */
        public int totalCount = 0;
        public int currentIndex = 0;

        public ChangedIotDeviceQuery(TGProgressCallback<List<TGIotDevice>> callback) {
            this.callback = callback;
        }

        /**
         * Mirrors buildSyncDevice in the other direction, with the same null-items rule; the batch
         * counters are not copied onto the app bean.
         */
        private TGIotDevice toIotDevice(TGSyncIotDevice syncIotDevice) {
            TGIotDevice device = new TGIotDevice();
            device.setMac(syncIotDevice.getMac());
            device.setName(syncIotDevice.getName());
            device.setIconName(syncIotDevice.getIconName());
            device.setDeviceType(syncIotDevice.getDeviceType());
            List<TGSyncIotDevice.ItemBean> syncItems = syncIotDevice.getItems();
            if (syncItems != null) {
                List<TGIotDevice.ItemBean> items = new ArrayList<>();
                for (TGSyncIotDevice.ItemBean syncItem : syncItems) {
                    TGIotDevice.ItemBean item = new TGIotDevice.ItemBean();
                    item.setItemType(syncItem.getItemType());
                    item.setItemData(syncItem.getItemData());
                    items.add(item);
                }
                device.setItems(items);
            }
            return device;
        }

        public void fetchNext() {
            // Passes this object as the callback, so each reply re-enters onSuccess and may call
            // fetchNext again.
            queryChangedCommand().execute(this);
        }

        @Override
        public void onSuccess(@Nullable TGSyncIotDevice result) {
            if (result != null) {
                totalCount = result.getTotalCount();
                currentIndex = result.getCurrentIndex();
                // Every non-null result is appended, including the one whose index ends the loop.
                // With a total of 2, replies indexed 1 and 2 land in devices.
                devices.add(toIotDevice(result));
                // Skips progress when the reported total is 0, which avoids division by zero;
                // index 1 of 4 reports 25.
                if (totalCount > 0) {
                    callback.onProgress(currentIndex * 100 / totalCount, currentIndex, totalCount);
                }
            }
            // A null result leaves totalCount and currentIndex unchanged, so it fetches again only
            // after a reply whose index is still below its total.
            if (currentIndex < totalCount) {
                fetchNext();
            } else {
                // A first reply that is null, or that reports a total of 0, ends the chain at
                // once, since 0 is not below 0.
                callback.onSuccess(devices);
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            // A failure at any step ends the chain; the devices gathered so far are not handed to
            // the callback.
            callback.onFailure(throwable);
        }
    }

    // Sends the devices one after another, each with its 1-based index and the total count.
    public class IotDeviceSyncer implements TGCallback<Void> {
        public final List<TGIotDevice> devices;
        public final int operateType;
        public final TGProgressCallback<Void> callback;
        /**
         * Points at the next device to send and is never reset, so a finished syncer reaching
         * syncNext again only reports success.
         */
        public int index = 0;

        public IotDeviceSyncer(List<TGIotDevice> devices, int operateType, TGProgressCallback<Void> callback) {
            this.devices = devices;
            this.operateType = operateType;
            this.callback = callback;
        }

        public void syncNext() {
            if (index < devices.size()) {
                TGIotDevice device = devices.get(index);
                // Sends the 1-based position, so a list of 3 goes out as 1 of 3, 2 of 3 and 3 of
                // 3.
                TGSyncIotDevice syncIotDevice = buildSyncDevice(device, operateType, devices.size(), index + 1);
                buildSyncCommand(syncIotDevice).execute(this);
                ++index;
            } else {
                // An empty list reaches this branch on the first call and succeeds without sending
                // a command or reporting progress.
                callback.onSuccess(null);
            }
        }

        @Override
        public void onSuccess(@Nullable Void result) {
            int total = devices.size();
            if (total > 0) {
                // Uses index, which syncNext moves past the sent device, so with 4 devices the
                // first acknowledgement reports 1 of 4 as 25.
                callback.onProgress(index * 100 / total, index, total);
            }
            syncNext();
        }

        @Override
        public void onFailure(Throwable throwable) {
            // The failure is passed straight through and syncNext is not called, so the remaining
            // devices are not sent.
            callback.onFailure(throwable);
        }
    }

    @Override
    public void deleteIotDevice(TGIotDevice iotDevice, TGCallback<Void> callback) {
        // Sends a one-item batch, 1 of 1, with operate type 3; the caller's callback gets the
        // command result directly, with no progress.
        TGSyncIotDevice syncIotDevice = buildSyncDevice(iotDevice, 3, 1, 1);
        buildSyncCommand(syncIotDevice).execute(callback);
    }

    @Override
    public void deleteIotDeviceItems(TGIotDevice iotDevice, TGCallback<Void> callback) {
        // Same single send as deleteIotDevice, but with operate type 5.
        TGSyncIotDevice syncIotDevice = buildSyncDevice(iotDevice, 5, 1, 1);
        buildSyncCommand(syncIotDevice).execute(callback);
    }

    @Override
    public void queryChangedIotDevice(TGProgressCallback<List<TGIotDevice>> callback) {
        ChangedIotDeviceQuery queryDevice = new ChangedIotDeviceQuery(callback);
        // Starts the chain; the result arrives later through the progress callback.
        queryDevice.fetchNext();
    }

    @Override
    public void queryMissedIcon(TGCallback<List<String>> callback) {
        queryMissedIconsCommand().execute(callback);
    }

    @Override
    public void syncIotDevice(List<TGIotDevice> devices, TGProgressCallback<Void> callback) {
        // Operate type 1 is applied to every device in the list.
        new IotDeviceSyncer(devices, 1, callback).syncNext();
    }

    @Override
    public void updateIotDevice(TGIotDevice iotDevice, TGCallback<Void> callback) {
        // Same single send as the deletes, but with operate type 2.
        TGSyncIotDevice syncIotDevice = buildSyncDevice(iotDevice, 2, 1, 1);
        buildSyncCommand(syncIotDevice).execute(callback);
    }

    @Override
    public void updateIotDeviceItems(TGIotDevice iotDevice, TGCallback<Void> callback) {
        // Same single send as the deletes, but with operate type 4.
        TGSyncIotDevice syncIotDevice = buildSyncDevice(iotDevice, 4, 1, 1);
        buildSyncCommand(syncIotDevice).execute(callback);
    }

}
