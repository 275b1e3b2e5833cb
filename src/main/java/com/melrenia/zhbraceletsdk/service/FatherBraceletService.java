/*
 * Runs a bound Android service that keeps one BLE GATT link to a wearable and drives a command
 * exchange keyed by text names over it. connectDevice stores the address and starts a cycle: a
 * three-second LE scan, then connectBle, with a fifteen-second timeout that restarts the cycle
 * until a connected state arrives. Once connected, GattCallback discovers services, and a worker
 * thread enables notifications one characteristic at a time before it marks the protocol ready.
 * Each request sets pendingAction and queues a start command on bleManager.protoQueue. The
 * broadcast receiver then picks the follow-up command from pendingAction, while EventBus events
 * and Handler timeouts report results through the stored callbacks.
 */
package com.melrenia.zhbraceletsdk.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.device.callback.ActionCallback;
import app.device.callback.BoolCallback;
import app.device.callback.DeviceCallback;
import app.device.callback.GattNotifyItem;
import app.device.callback.GpsSportListener;
import app.device.callback.IntBoolCallback;
import app.device.callback.IntCallback;
import app.device.callback.IntIoCallback;
import app.device.callback.SportCallback;
import app.device.callback.SyncCallback;

import app.wear.protocol.CmdCodec;
import event.AGpsPrepareStatusEvent;
import event.DeviceSportStatusEvent;
import event.GpsSportStartEvent;
import event.OtaPrepareStatusEvent;
import event.WatchFacePrepareStatusEvent;

import com.melrenia.zhbraceletsdk.bean.GpsInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most state is public and mutable and is written from the main thread, GATT callback threads and
 * the discovery worker. pendingAction is the one key the receiver switches on, so each new request
 * overwrites the one before it.
 */
public class FatherBraceletService extends Service {
    /**
     * Static, so one sport progress callback is shared by every instance and stays set after
     * onDestroy. protobufTimeoutTask, stopProtobufTimeout and the sport id handling in the
     * receiver all report through it.
     */
    public static SportCallback sportCallback;
    /**
     * The current GATT client. connectBle replaces it, closeGatt nulls it, and GattCallback
     * ignores events from any client that is not this one.
     */
    public BluetoothGatt bluetoothGatt;
    /**
     * Filled by setupCharacteristics from the discovered services by UUID match. Each one keeps
     * the value from the last discovery that found it.
     */
    public BluetoothGattService systemService = null;
    public BluetoothGattService bigService = null;
    public BluetoothGattService themeService = null;
    public BluetoothGattService protobufService = null;
    public BluetoothGattCharacteristic systemCharacteristic;
    public BluetoothGattCharacteristic bigCharacteristic;
    public BluetoothGattCharacteristic themeCharacteristic;
    public BluetoothGattCharacteristic themeNotifyCharacteristic;
    /**
     * Mirrors bleManager's connected flag. Change it only through setGattConnected so the two stay
     * equal.
     */
    public boolean gattConnected = false;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothManager bluetoothManager;
    public BraceletBleManager bleManager;
    public DeviceSettings settings;
    public DeviceCallback deviceCallback;
    public GpsInfo gpsInfo;
    /**
     * The value buildGpsStatusCmd sends when the start command for APP_GPS_READY is answered.
     * setGpsStatus sets it.
     */
    public int gpsStatus = 0;
    public ActionCallback bleCallback;
    public BroadcastReceiver commandReceiver;
    public GattCallback gattCallback;
    /**
     * Counts connectBle attempts to the stored address since the last reset. connectDevice and a
     * connected state reset it to zero, and connectBle wraps it after three.
     */
    public int connectRetryCount = 0;
    /**
     * Holds connectTimeoutTask. It is created in onCreate, so anything that posts to it must run
     * after onCreate.
     */
    public Handler connectTimeoutHandler;
    /**
     * Runs the delayed scan-then-connect step and the delayed discoverServices. startConnect
     * clears everything queued on it before it posts.
     */
    public Handler connectHandler = new Handler();
    public final LocalBinder binder = new LocalBinder();
    /**
     * Set by disconnectDevice and cleared by connectDevice. While it is true, connectTimeoutTask
     * does not start a new connect cycle.
     */
    public boolean userDisconnected = false;
    /**
     * Discovery results. After notification setup, systemServiceFound and bigReady decide whether
     * the link counts as usable, and either one is enough.
     */
    public boolean bigServiceFound = false;
    public boolean systemServiceFound = false;
    public boolean bigReady = false;
    /**
     * Characteristics still waiting for their notification descriptor write. setupCharacteristics
     * takes them from the front, and onDescriptorWrite reads the size to spot the last
     * acknowledgement.
     */
    public ArrayList<BluetoothGattCharacteristic> pendingNotifyList = new ArrayList<>();
    /**
     * When true, it ends the setupCharacteristics wait loop. It is set by the last successful
     * descriptor write, by any failure and by the channel timeout.
     */
    public volatile boolean notifyPending = false;
    /**
     * True when the next descriptor write may start. It is set once before the loop and again by
     * each successful onDescriptorWrite, and cleared as each write is issued.
     */
    public volatile boolean notifyWaiting = false;
    /**
     * Cleared by a failed descriptor write or by the channel timeout, so that setupCharacteristics
     * returns without reporting a connection.
     */
    public boolean discoveryActive = true;
    public Handler channelTimeoutHandler = new Handler();
    /**
     * Fires when a descriptor write has gone 2000 ms without an acknowledgement. It ends the wait
     * loop without success and restarts the connect cycle through handleRxError.
     */
    public Runnable channelTimeoutTask = new Runnable() {
        @Override
        public void run() {
            BleLog.print("FatherBraceletService.class", " enableNotification channel timeout ");
            discoveryActive = false;
            notifyWaiting = false;
            notifyPending = true;
            handleRxErrorStatic();
        }
    };
    /**
     * Scan results are ignored. startConnect only scans for three seconds, then connects to the
     * stored address no matter what the scan saw.
     */
    @SuppressLint("NewApi")
    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

        }
    };

    /**
     * Marks the link down and releases the client with close rather than disconnect. Once the
     * field is null, later callbacks from that client fail GattCallback's identity check.
     */
    public final void closeGatt() {
        BleLog.print("FatherBraceletService.class", "disconnect");
        // Runs first, so isConnected is false even if close throws.
        setGattConnected(false);
        try {
            if (bluetoothGatt != null) {
                BleLog.print("FatherBraceletService.class", "disconnect() mBluetoothGatt != null");
                bluetoothGatt.close();
                bluetoothGatt = null;
            } else {
                BleLog.print("FatherBraceletService.class", "disconnect() mBluetoothGatt = null");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Saves the address before anything else, so the reconnect paths in onConnectionStateChange
     * and in the adapter-on handler use it. A null address is still passed to settings, but no
     * connect starts.
     */
    public void connectDevice(String device_address) {
        BleLog.print("FatherBraceletService.class", "connectDevice device_address = " + device_address);
        settings.setBleMac(device_address);
        this.userDisconnected = false;
        // A fresh connect restarts connectBle's retry pattern from the stored address.
        this.connectRetryCount = 0;
        if (device_address != null) {
            startConnect();
        } else {
            BleLog.print("FatherBraceletService.class", "connectDevice device_address = null");
        }
    }

    /**
     * Clearing the stored address first makes the STATE_DISCONNECTED callback that follows close
     * the client without reconnecting. userDisconnected also stops connectTimeoutTask from
     * starting a new cycle.
     */
    public void disconnectDevice() {
        BleLog.print("FatherBraceletService.class", "disconnectDevice");
        settings.setBleMac("");
        this.userDisconnected = true;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        } else {
            BleLog.print("FatherBraceletService.class", "disconnectDevice mBluetoothGatt == null");
        }
    }

    /**
     * Looks up the manager only when it is absent, but reads the adapter again every time. Returns
     * true only when an adapter exists.
     */
    public final boolean initialize() {
        BleLog.print("FatherBraceletService.class", "initialize");
        boolean initialized;
        if (this.bluetoothManager == null) {
            // "bluetooth" is the value of Context.BLUETOOTH_SERVICE.
            this.bluetoothManager = (BluetoothManager) this.getSystemService("bluetooth");
            if (this.bluetoothManager == null) {
                return false;
            }
        }

        this.bluetoothAdapter = this.bluetoothManager.getAdapter();
        initialized = this.bluetoothAdapter != null;

        return initialized;
    }

    public boolean isConnected() {
        return gattConnected;
    }

    /**
     * Receives callbacks for each client that connectBle opens, but acts only for the client held
     * in bluetoothGatt.
     */
    public class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            BleLog.print("FatherBraceletService.class", "onConnectionStateChange status =" + status + "   newState =" + newState);
            // Events from a closed or replaced client are dropped. connectBle swaps bluetoothGatt
            // on each attempt, so a late callback from an earlier attempt must not touch the
            // current link.
            if (bluetoothGatt == null) {
                BleLog.print("FatherBraceletService.class", "onConnectionStateChange mBluetoothGatt == null");
                return;
            }
            if (bluetoothGatt != gatt) {
                BleLog.print("FatherBraceletService.class", "onConnectionStateChange mBluetoothGatt != gatt");
                return;
            }
            BleLog.print("FatherBraceletService.class", "onConnectionStateChange mBluetoothGatt == gatt");
            // newState values follow BluetoothProfile: 1 is connecting, 2 is connected and 0 is
            // disconnected. Connecting needs no action.
            if (newState == 1) {
                BleLog.print("FatherBraceletService.class", "onConnectionStateChange STATE_CONNECTING");
                return;
            }
            if (newState == 2) {
                // A successful link resets connectBle's retry count, so the next drop starts again
                // with the stored address.
                connectRetryCount = 0;
                bleManager.onConnectionChanged(true);
                setGattConnected(true);
                bluetoothGatt = gatt;
                BleLog.print("FatherBraceletService.class",
                        "onConnectionStateChange STATE_CONNECTED = " + bluetoothGatt.getDevice().getAddress() + "  Name = " + bluetoothGatt.getDevice().getName());
                // Discovery is posted on connectHandler to run 300 ms later. startConnect clears
                // that handler, so a reconnect that starts within those 300 ms cancels this
                // discovery.
                connectHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gatt.discoverServices();
                    }
                }, 300);
            } else if (newState == 0) {
                // The order is: protocol off, manager told, connected flag cleared, listeners
                // notified, then close, with a reconnect only when an address is stored.
                bleManager.setProtoEnabled(false);
                bleManager.onConnectionChanged(false);
                BleLog.print("FatherBraceletService.class", "onConnectionStateChange STATE_DISCONNECTED");
                setGattConnected(false);
                GattServiceRecords.notifyDisconnected(connectorListeners);
                // A stored address means the drop was not asked for, so the client is closed and a
                // new scan-then-connect cycle starts. disconnectDevice clears the address first,
                // which sends a requested drop down the close-only branch.
                String mac = settings.getBleMac();
                if (mac != null && !mac.equals("")) {
                    BleLog.print("FatherBraceletService.class", "onConnectionStateChange 重连 mac = " + mac);
                    gatt.close();
                    closeGatt();
                    startConnect();
                } else {
                    BleLog.print("FatherBraceletService.class", "onConnectionStateChange 重连 mac = 为空");
                    gatt.close();
                    closeGatt();
                }

                // Runs on every disconnect, after either branch.
                bleManager.uploadThemeFail();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
        }

        /**
         * Every notification goes to bleManager, whatever characteristic it came from.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            bleManager.onCharacteristicChanged(characteristic);
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            BleLog.print("FatherBraceletService.class", "onServicesDiscovered");
            // 0 is GATT_SUCCESS. Any other status closes the link and reconnects.
            if (status == 0) {
                // Resets the handshake state from any earlier discovery, then hands setup to a new
                // thread. setupCharacteristics waits in a loop and sleeps 400 ms, so it does not
                // run inside the callback.
                pendingNotifyList.clear();
                notifyPending = false;
                discoveryActive = true;
                (new Thread(() -> setupCharacteristics(gatt))).start();
            } else {
                handleRxErrorStatic();
            }
        }

        /**
         * Each acknowledgement lets setupCharacteristics start the next write. The loop removes a
         * characteristic before writing it, so the list is already empty when the last one is
         * acknowledged. That case cancels the 2 s timer and ends the loop with success.
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleLog.print("FatherBraceletService.class", " onDescriptorWrite status = " + status);
            super.onDescriptorWrite(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notifyWaiting = true;

                if (pendingNotifyList.size() == 0) {
                    removeChannelTimerStatic();
                    notifyPending = true;
                }
            } else {
                // A rejected write ends the loop without success and restarts the connect cycle.
                discoveryActive = false;
                notifyWaiting = false;
                notifyPending = true;
                handleRxErrorStatic();
            }
        }

        /**
         * Example: a device with the system and protobuf services queues five characteristics, the
         * system notify one and then the four protobuf ones. Each of the five descriptor writes
         * must be acknowledged within 2 s. A queued characteristic that is null or has no notify
         * descriptor makes enableNotification return false, which triggers handleRxError.
         */
        private void setupCharacteristics(BluetoothGatt gatt) {
            BluetoothGattCharacteristic readCharacteristic;
            try {
                // Reads the services from the bluetoothGatt field, not from the gatt argument, so
                // it sees whichever client is current when the thread runs.
                List<BluetoothGattService> gattServices = getServices();
                // bleManager's theme flags start again for each discovery.
                bleManager.themeInfoReceived = false;
                bleManager.themeMtuReceived = false;

                bigServiceFound = false;
                // An empty or missing service list leaves the link unusable, so the connect cycle
                // restarts.
                if (gattServices != null && gattServices.size() == 0) {
                    handleRxErrorStatic();
                    return;
                }
                if (gattServices == null) {
                    handleRxErrorStatic();
                    return;
                }

                boolean system = false;
                boolean theme = false;
                boolean proto = false;
                // Each service is compared with all four UUIDs. If a UUID appears more than once,
                // the last match is the one stored.
                for (BluetoothGattService gattService : gattServices) {
                    if (gattService.getUuid() != null) {
                        if (gattService.getUuid().equals(BleUuids.UUID_SYSTEM_SERVICE)) {
                            BleLog.print("FatherBraceletService.class", "find UUID_SYSTEM_SERVICE ");
                            systemService = gattService;
                            system = true;
                        }
                        if (gattService.getUuid().equals(BleUuids.UUID_BIG_SERVICE)) {
                            BleLog.print("FatherBraceletService.class", "find UUID_BIG_SERVICE ");
                            bigService = gattService;
                            bigServiceFound = true;
                        }
                        if (gattService.getUuid().equals(BleUuids.UUID_THEME_SERVICE)) {
                            BleLog.print("FatherBraceletService.class", "onServicesDiscovered find UUID_THEME_SERVICE");
                            themeService = gattService;
                            theme = true;
                        }
                        if (gattService.getUuid().equals(BleUuids.UUID_PROTOBUF_SERVICE)) {
                            BleLog.print("FatherBraceletService.class", "find UUID_PROTOBUF_SERVICE ");
                            protobufService = gattService;
                            proto = true;
                        }
                    }
                }
                // Cleared before the new results are applied, so a service found by an earlier
                // discovery cannot make this link count as usable.
                systemServiceFound = false;
                bigReady = false;
                bleManager.setDeviceInfoRequested(false);
                if (system) {
                    // setWriteCharUuid is called in list order. If both the system and big services
                    // exist, the big write UUID is set last and is the one that remains.
                    bleManager.setWriteCharUuid(BleUuids.UUID_SYSTEM_WRITE);
                    systemCharacteristic = systemService.getCharacteristic(BleUuids.UUID_SYSTEM_NOTIFY);
                    pendingNotifyList.add(systemCharacteristic);
                    systemServiceFound = true;
                }
                if (bigServiceFound) {
                    bleManager.setWriteCharUuid(BleUuids.UUID_BIG_WRITE);
                    bigCharacteristic = bigService.getCharacteristic(BleUuids.UUID_BIG_NOTIFY);
                    pendingNotifyList.add(bigCharacteristic);

                    // Only the big service sets bleManager's device info flag; with just the
                    // system service it stays false.
                    bigReady = true;
                    bleManager.setDeviceInfoRequested(true);
                }
                // Only themeCharacteristic is queued for notification. themeNotifyCharacteristic
                // is stored but not queued here.
                if (theme) {
                    themeCharacteristic = themeService.getCharacteristic(BleUuids.UUID_THEME_CHARACTERISTIC);
                    themeNotifyCharacteristic = themeService.getCharacteristic(BleUuids.UUID_THEME_NOTIFY);
                    pendingNotifyList.add(themeCharacteristic);
                }
                // All four protobuf characteristics are queued, the write and read ones included,
                // so each must carry the notify descriptor for setup to succeed.
                if (proto) {
                    protoWriteCharacteristic = protobufService.getCharacteristic(BleUuids.UUID_PROTOBUF_WRITE);
                    protoNotifyCharacteristic = protobufService.getCharacteristic(BleUuids.UUID_PROTOBUF_NOTIFY);
                    protoReadCharacteristic = protobufService.getCharacteristic(BleUuids.UUID_PROTOBUF_READ);
                    protoIndicateCharacteristic = protobufService.getCharacteristic(BleUuids.UUID_PROTOBUF_INDICATE);
                    pendingNotifyList.add(protoWriteCharacteristic);
                    pendingNotifyList.add(protoNotifyCharacteristic);
                    pendingNotifyList.add(protoReadCharacteristic);
                    pendingNotifyList.add(protoIndicateCharacteristic);
                }
                // Primes the loop so the first characteristic is written at once.
                notifyWaiting = true;
                // Enables notifications one characteristic at a time; each descriptor write
                // must be acknowledged (onDescriptorWrite) before the next one starts.
                notifyLoop:
                while (true) {
                    // The inner loop spins without sleeping. When the list is empty it breaks only
                    // to the outer loop, which enters it again. The thread keeps polling until
                    // notifyPending is set by onDescriptorWrite, by the channel timeout or by a
                    // failure here.
                    while (true) {
                        if (notifyPending) {
                            break notifyLoop;
                        }

                        if (notifyWaiting) {
                            if (pendingNotifyList.size() <= 0) {
                                BleLog.print("FatherBraceletService.class", "enableNotification  channel size = " + pendingNotifyList.size());
                                break;
                            }
                            // Removed before writing, so the list size counts the characteristics
                            // not yet started. enableNotification returns false when the write
                            // cannot be issued.
                            readCharacteristic = pendingNotifyList.remove(0);
                            if (enableNotification(bluetoothGatt, readCharacteristic)) {
                                notifyWaiting = false;
                                BleLog.print("FatherBraceletService.class", readCharacteristic.getUuid().toString() + " enableNotification channel start channel size = " + pendingNotifyList.size());
                                // Each issued write restarts the 2 s channel timer. Clearing the
                                // handler first leaves at most one timeout pending.
                                removeChannelTimerStatic();
                                channelTimeoutHandler.postDelayed(channelTimeoutTask, 2000);
                                continue;
                            }

                            // A write that could not be issued ends setup and starts a reconnect.
                            notifyPending = true;
                            handleRxErrorStatic();
                            return;
                        }
                    }
                }
                // False after a descriptor failure or a timeout. The reconnect has already started
                // by then, so nothing is reported.
                if (!discoveryActive) {
                    return;
                }
                Thread.sleep(400L);
                // The link counts as usable when the system or big service was found. On success
                // the protocol is enabled, the address is saved for later reconnects and
                // connectorListeners are told. If characteristics are still queued, the link is
                // dropped through disconnectDevice, which also clears the stored address, so no
                // reconnect follows.
                if (systemServiceFound || bigReady) {
                    if (pendingNotifyList.size() == 0) {
                        BleLog.print("FatherBraceletService.class", "enable success");
                        bleManager.setProtoEnabled(true);
                        saveMacAddress(gatt.getDevice().getName(), gatt.getDevice().getAddress());
                        GattServiceRecords.notifyConnected(connectorListeners);
                    } else {
                        BleLog.print("FatherBraceletService.class", "enable fail");
                        disconnectDevice();
                    }
                } else {
                    BleLog.print("FatherBraceletService.class", "no service");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Null when there is no client. setupCharacteristics treats null and empty the same way.
     */
    public final List<BluetoothGattService> getServices() {
        return bluetoothGatt == null ? null : bluetoothGatt.getServices();
    }

    /**
     * Turns on local delivery, then writes ENABLE_NOTIFICATION_VALUE to the notify descriptor. The
     * result is writeDescriptor's, which is false when the stack will not start the write, for
     * example while another GATT operation is outstanding. Null arguments or a missing descriptor
     * also return false.
     */
    public final boolean enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic chr) {
        if (gatt != null && chr != null) {
            gatt.setCharacteristicNotification(chr, true);
            BluetoothGattDescriptor descriptor = chr.getDescriptor(BleUuids.UUID_NOTIFY_DESCRIPTOR);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(descriptor);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * OTA request parameters, kept until the receiver builds buildOtaPrepareCmd from them.
     */
    public Handler otaHandler;
    public String otaVersionName;
    public boolean otaForce;
    public String otaMd5;
    public IntCallback otaCallback;

    /**
     * The A-GPS status event cancels aGpsHandler if it is set and reports support through
     * aGpsCallback.
     */
    public Handler aGpsHandler;
    public BoolCallback aGpsCallback;

    /**
     * Reports an OTA prepare timeout by calling otaCallback.onStart.
     */
    public Runnable otaTimeoutTask = () -> otaTimeout();

    /**
     * 启动OTA准备状态
     *
     * @param otaCallback 回调状态方法
     */
    public void startOtaPrepare(boolean force, String versionName, String md5, IntCallback otaCallback) {
        // Callbacks stay queued on the old handler's looper, so the earlier timeout is removed
        // before a new handler replaces it. The OTA status event cancels the 10 s timer. The
        // parameters are kept for the receiver, which sends buildOtaPrepareCmd once the start
        // command is answered.
        this.otaCallback = otaCallback;
        if (otaHandler != null) {
            otaHandler.removeCallbacks(otaTimeoutTask);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        otaHandler = new Handler();
        otaHandler.postDelayed(otaTimeoutTask, 10000);
        this.otaForce = force;
        this.otaVersionName = versionName;
        this.otaMd5 = md5;
        pendingAction = "APP_REQUEST_DEVICE_OTA_PREPARE";
        bleManager.protoQueue.add(bleManager.buildStartCmd());
    }

    /**
     * Passed to bleManager.getPayloadCmd when the start command for the watch face is answered.
     */
    public String watchFaceId = "0";
    public int watchFaceSize = 0;
    public Runnable watchFaceTimeoutTask = () -> watchFaceTimeout();

    public Handler watchFaceHandler;
    public IntIoCallback watchFaceCallback;

    /**
     * Reports a watch face prepare request left unanswered for 10 s by calling onStart.
     */
    private void watchFaceTimeout() {
        BleLog.print("ContentValues", " getDeviceWatchStatusTimeOut Time Out");
        if (this.watchFaceCallback != null) {
            this.watchFaceCallback.onStart();
        }

    }

    /**
     * 启动表盘安装准备状态
     *
     * @param watchCallback 回调状态方法
     */
    public void startWatchFacePrepare(String watchFaceId, int watchFaceSize, IntIoCallback watchCallback) {

        // Follows the OTA pattern: store the callback, arm a 10 s timeout, set the pending action
        // and queue the start command. The watch face status event cancels the timer and reports
        // the status.
        this.watchFaceCallback = watchCallback;
        watchFaceHandler = new Handler();
        watchFaceHandler.postDelayed(watchFaceTimeoutTask, 10 * 1000);

        pendingAction = "APP_REQUEST_DEVICE_WATCH_FACE_PREPARE_INSTALL";
        this.watchFaceId = watchFaceId;
        this.watchFaceSize = watchFaceSize;
        bleManager.protoQueue.add(bleManager.buildStartCmd());
    }

    /**
     * 获取手环GPS运动数据状态
     */
    public void requestGpsSportState(final IntBoolCallback callback) {
        // The stored callback gets the result from deviceSportStatusEvent or, after
        // sportStatusTimeoutMs, onStart. Clearing the handler first keeps one timeout armed for
        // each request.
        this.sportStatusCallback = callback;
        pendingAction = "APP_REQUEST_GPS_SPORT_STATE";
        bleManager.protoQueue.add(bleManager.buildStartCmd());

        if (sportStatusHandler == null) {
            sportStatusHandler = new Handler();
        }
        sportStatusHandler.removeCallbacksAndMessages(null);
        sportStatusHandler.postDelayed(sportStatusTimeoutTask, sportStatusTimeoutMs);
    }

    /**
     * Milliseconds before a GPS sport state request with no answer reports onStart.
     */
    public int sportStatusTimeoutMs = 5000;
    public Runnable sportStatusTimeoutTask = new Runnable() {
        @Override
        public void run() {
            BleLog.e("ble", " DeviceSportStatusTimeOut");
            if (sportStatusCallback != null) {
                sportStatusCallback.onStart();
            }
        }
    };
    public Handler sportStatusHandler;
    public IntBoolCallback sportStatusCallback;

    /**
     * Keeps the fix for the receiver, which sends getGpsCmd(gpsInfo) when the start command is
     * answered.
     */
    public void setGpsInfo(GpsInfo gpsInfo) {
        this.gpsInfo = gpsInfo;
        pendingAction = "APP_SEND_GPS";
        bleManager.protoQueue.add(bleManager.buildStartCmd());

    }

    public Handler mProtobufSportTimeOutHandler;
    /**
     * A 25 s window for sport sync traffic. Each data or progress broadcast restarts it, so it
     * fires only after 25 s with no traffic.
     */
    public int protobufTimeoutMs = 1000 * 25;
    /**
     * Reports sync inactivity through sportCallback.onStart.
     */
    public Runnable protobufTimeoutTask = new Runnable() {
        @Override
        public void run() {
            BleLog.e("ble", " getProtoSportTimeOut");
            if (sportCallback != null) {
                sportCallback.onStart();
            }

        }
    };

    /**
     * Restarts the timer rather than extending it. Removing every message first leaves one pending
     * timeout, timed from this call.
     */
    public final void startProtobufTimeout() {
        BleLog.e("ble", " refreshProtobufSportTimeOut");
        if (mProtobufSportTimeOutHandler == null) {
            mProtobufSportTimeOutHandler = new Handler();
        }
        mProtobufSportTimeOutHandler.removeCallbacksAndMessages(null);
        mProtobufSportTimeOutHandler.postDelayed(protobufTimeoutTask, protobufTimeoutMs);
    }

    /**
     * Clears every message on channelTimeoutHandler, which holds only channelTimeoutTask.
     */
    public final void removeChannelTimer() {
        BleLog.print("FatherBraceletService.class", " removeChannelTimer");
        channelTimeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Ends a sport sync: it cancels the inactivity timer and calls onFinish. The no-data branch
     * calls onStop before this, so that case gets onStop and then onFinish.
     */
    public final void stopProtobufTimeout() {
        if (mProtobufSportTimeOutHandler != null) {
            mProtobufSportTimeOutHandler.removeCallbacksAndMessages(null);
        }
        if (sportCallback != null) {
            sportCallback.onFinish();
        }
    }

    /**
     * Name of the request waiting for the device's answer. The receiver treats null, an empty
     * string and the literal "null" as no request.
     */
    public String pendingAction;
    public BluetoothGattCharacteristic protoWriteCharacteristic;
    public BluetoothGattCharacteristic protoNotifyCharacteristic;
    public BluetoothGattCharacteristic protoReadCharacteristic;
    public BluetoothGattCharacteristic protoIndicateCharacteristic;
    /**
     * Listeners told of connects and disconnects through GattServiceRecords. Created in onCreate.
     */
    public ArrayList<GattNotifyItem> connectorListeners;

    /**
     * This helper and the private ones after it take the service as an argument or forward to a
     * public method. The receiver and the runnables call them with FatherBraceletService.this.
     */
    private void removeChannelTimerStatic() {
        removeChannelTimer();
    }

    private BluetoothAdapter getBluetoothAdapter(FatherBraceletService service) {
        return service.bluetoothAdapter;
    }

    private BluetoothAdapter.LeScanCallback getLeScanCallback(FatherBraceletService service) {
        return service.leScanCallback;
    }

    private Handler getConnectTimeoutHandler(FatherBraceletService service) {
        return service.connectTimeoutHandler;
    }

    private String getPendingAction(FatherBraceletService service) {
        return service.pendingAction;
    }

    private String setPendingAction(FatherBraceletService service, String action) {
        service.pendingAction = action;
        return action;
    }

    private void refreshProtobufTimeout(FatherBraceletService service) {
        service.startProtobufTimeout();
    }

    private void stopProtobufTimeoutStatic(FatherBraceletService service) {
        service.stopProtobufTimeout();
    }

    private void requestCommandStatic(FatherBraceletService service, String action) {
        service.requestCommand(action);
    }

    /**
     * Keeps gattConnected and bleManager's flag equal. bleManager must exist, so this cannot run
     * before onCreate builds it.
     */
    public final void setGattConnected(boolean connected) {
        this.gattConnected = connected;
        this.bleManager.setConnected(connected);
    }

    /**
     * Cancels connectTimeoutTask and anything else queued on that handler. A null handler is only
     * logged.
     */
    public void removeConnectTimeout() {
        if (connectTimeoutHandler != null) {
            BleLog.print("FatherBraceletService.class", "removeConnectTimeOutHandler");
            connectTimeoutHandler.removeCallbacksAndMessages(null);
        } else {
            BleLog.print("FatherBraceletService.class", "removeConnectTimeOutHandler mConnectTimeOutHandler = null");
        }

    }

    /**
     * Like the other timeouts, it signals expiry through the callback's onStart.
     */
    private void otaTimeout() {
        BleLog.print("ContentValues", " getDeviceProtoOtaPrepareStatus Time Out");
        if (otaCallback != null) {
            otaCallback.onStart();
        }

    }

    private void aGpsTimeout() {
        BleLog.print("ContentValues", " aGpsPrepareStatus Time Out");
        if (aGpsCallback != null) {
            aGpsCallback.onStart();
        }
    }

    public void setBleCallback(ActionCallback callback) {
        this.bleCallback = callback;
    }

    /**
     * Saves the address so later drops and adapter-on events reconnect to it.
     */
    public final void saveMacAddress(String deviceName, String deviceMac) {
        settings.setBleMac(deviceMac);
    }

    /**
     * Shared recovery for a failed discovery, a rejected descriptor write and the channel timeout:
     * close the client and start a new scan-then-connect cycle. startConnect returns early while
     * the connected flag is set, and closeGatt clears that flag first.
     */
    public final void handleRxError() {
        BleLog.print("FatherBraceletService.class", "connectBleRXError()");
        closeGatt();
        startConnect();
    }

    private void handleRxErrorStatic() {
        handleRxError();
    }

    /**
     * General form of the request methods: set the pending action, then queue a start command. The
     * receiver acts on the answer to it.
     */
    public final void requestCommand(String action) {
        pendingAction = action;
        bleManager.protoQueue.add(bleManager.buildStartCmd());
    }


    /**
     * settings must exist before initialize and bleManager, since the connect paths read the
     * stored mac.
     */
    @Override
    public void onCreate() {
        BleLog.print("FatherBraceletService.class", "onCreate");
        // Registered first so the @Subscribe handlers get events. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Created here on the main thread, so connect timeouts run on its Looper.
        connectTimeoutHandler = new Handler();
        connectorListeners = new ArrayList<>();
        ArrayList<GattNotifyItem> list = new ArrayList<>();
        settings = new DeviceSettings(this);
        initialize();
        gattCallback = new GattCallback();
        bleManager = new BraceletBleManager(this);

        // Drives the request and answer protocol. Each action names a step from the device or the
        // app, and pendingAction picks what to send next.
        commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    // The device accepted a start command. The command sent next depends on the
                    // request that queued it.
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_START":
                        BleLog.e("ble", " BroadcastTools.ACTION_CMD_APP_START = " + pendingAction);
                        if (getPendingAction(FatherBraceletService.this) == null ||
                                getPendingAction(FatherBraceletService.this).equals("null") ||
                                getPendingAction(FatherBraceletService.this).length() <= 0)
                            return;


                        switch (getPendingAction(FatherBraceletService.this)) {
                            // Sends gpsStatus. The device's confirm for APP_GPS_READY only
                            // switches pendingAction to APP_SEND_GPS and queues nothing.
                            case "APP_GPS_READY":
                                bleManager.protoQueue.add(bleManager.buildGpsStatusCmd(gpsStatus));
                                break;

                            // Delete steps restart the 25 s sync timer, as the fitness and sport
                            // id requests do.
                            case "DELETE_DEVICE_SPORT_HISTORY":
                            case "DELETE_DEVICE_SPORT_TODAY":
                                refreshProtobufTimeout(FatherBraceletService.this);
                                bleManager.protoQueue.add(bleManager.buildDeleteSportCmd());
                                break;
                            case "APP_REQUEST_DEVICE_OTA_PREPARE":
                                bleManager.protoQueue.add(bleManager.buildOtaPrepareCmd(otaForce, otaVersionName, otaMd5));
                                break;
                            case "APP_REQUEST_DEVICE_WATCH_FACE_PREPARE_INSTALL":
                                bleManager.protoQueue.add(bleManager.getPayloadCmd(watchFaceId, watchFaceSize));
                                break;
                            //请求详细数据
                            case "REQUEST_FITNESS_ID_HISTORY":
                            case "REQUEST_FITNESS_ID_TODAY":
                                refreshProtobufTimeout(FatherBraceletService.this);
                                bleManager.protoQueue.add(bleManager.buildFitnessRequestCmd());
                                break;

                            case "SET_PAGE_DEVICE":
                                bleManager.protoQueue.add(bleManager.buildSetPageCmd());
                                break;

                            case "GET_PAGE_DEVICE":
                                bleManager.protoQueue.add(bleManager.getProtoSyncCmd());
                                break;
                            // History sends getSportCmd with 1 and today sends it with 0. Both
                            // restart the sync timer.
                            case "GET_SPORT_IDS_HISTORY":
                                refreshProtobufTimeout(FatherBraceletService.this);
                                bleManager.protoQueue.add(bleManager.getSportCmd(1));
                                break;
                            case "GET_SPORT_IDS_TODAY":
                                refreshProtobufTimeout(FatherBraceletService.this);
                                bleManager.protoQueue.add(bleManager.getSportCmd(0));
                                break;

                            case "APP_REQUEST_GPS_SPORT_STATE":
                                bleManager.protoQueue.add(bleManager.buildGpsSportStateCmd());
                                break;

                            case "APP_SEND_GPS":
                                bleManager.protoQueue.add(bleManager.getGpsCmd(gpsInfo));
                                break;

                            default:
                        }
                        break;

                    // The device wants to start an exchange of its own. The reply does not depend
                    // on pendingAction.
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_START":
                        bleManager.protoQueue.add(bleManager.buildDeviceStartCmd());
                        break;

                    // Incoming data only keeps the sync timer alive.
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_TRANSMISSION_DATA":
                        BleLog.e("ble", " ACTION_CMD_DEVICE_TRANSMISSION_DATA");
                        refreshProtobufTimeout(FatherBraceletService.this);
                        break;
                    // One step of the sport id sync. Example with three ids: the first broadcast
                    // renames GET_SPORT_IDS_HISTORY to REQUEST_FITNESS_ID_HISTORY, and each
                    // broadcast reports syncIndex/3. While syncIndex is below 3, another start
                    // command goes out, and the start handler answers it with
                    // buildFitnessRequestCmd. When syncIndex reaches 3, deleteIndex is reset and
                    // DELETE_DEVICE_SPORT_HISTORY begins.
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_GET_SPORT":
                        // Refreshed before the pending check, so even a broadcast that matches no
                        // request extends the timer.
                        refreshProtobufTimeout(FatherBraceletService.this);
                        BleLog.d("ble", " BroadcastTools.ACTION_CMD_GET_SPORT = " + getPendingAction(FatherBraceletService.this));
                        if (getPendingAction(FatherBraceletService.this) == null ||
                                getPendingAction(FatherBraceletService.this).equals("null") ||
                                getPendingAction(FatherBraceletService.this).length() <= 0)
                            return;

                        // The first broadcast after a GET_SPORT_IDS request turns it into the
                        // fitness request of the same scope, so later start answers fetch details
                        // instead of ids.
                        switch (getPendingAction(FatherBraceletService.this)) {
                            case "GET_SPORT_IDS_HISTORY":
                                setPendingAction(FatherBraceletService.this, "REQUEST_FITNESS_ID_HISTORY");
                                break;
                            case "GET_SPORT_IDS_TODAY":
                                setPendingAction(FatherBraceletService.this, "REQUEST_FITNESS_ID_TODAY");
                                break;
                        }

                        switch (getPendingAction(FatherBraceletService.this)) {
                            case "REQUEST_FITNESS_ID_HISTORY":
                                BleLog.d("ble", "History " + CmdCodec.syncIndex + "/" + CmdCodec.sportIdList.size());
                                if (sportCallback != null) {
                                    sportCallback.onProgress(CmdCodec.syncIndex, CmdCodec.sportIdList.size());
                                }
                                break;
                            case "REQUEST_FITNESS_ID_TODAY":
                                BleLog.d("ble", "today " + CmdCodec.syncIndex + "/" + CmdCodec.sportIdList.size());
                                if (sportCallback != null) {
                                    sportCallback.onProgress(CmdCodec.syncIndex, CmdCodec.sportIdList.size());
                                }
                                break;

                        }
                        if (CmdCodec.sportIdList.size() != 0) {
                            if (CmdCodec.syncIndex < CmdCodec.sportIdList.size()) {
                                bleManager.protoQueue.add(bleManager.buildStartCmd());
                            } else {
                                if (getPendingAction(FatherBraceletService.this).equalsIgnoreCase("REQUEST_FITNESS_ID_HISTORY")) {
                                    BleLog.e("ble", "REQUEST_FITNESS_ID_HISTORY sync over");
                                    CmdCodec.deleteIndex = 0;
                                    requestCommandStatic(FatherBraceletService.this, "DELETE_DEVICE_SPORT_HISTORY");
                                } else if (getPendingAction(FatherBraceletService.this).equalsIgnoreCase("REQUEST_FITNESS_ID_TODAY")) {
                                    BleLog.e("ble", "REQUEST_FITNESS_ID_TODAY sync over");
                                    CmdCodec.deleteIndex = 0;
                                    requestCommandStatic(FatherBraceletService.this, "DELETE_DEVICE_SPORT_TODAY");
                                }
                            }
                        } else {
                            // With no ids the sync ends at once: onStop, then onFinish from
                            // stopProtobufTimeout. Without a callback the timer is still stopped.
                            switch (getPendingAction(FatherBraceletService.this)) {
                                case "REQUEST_FITNESS_ID_HISTORY":
                                    BleLog.e("ble", " HISTORY is no data");
                                    if (sportCallback == null) {
                                        stopProtobufTimeoutStatic(FatherBraceletService.this);
                                    } else {
                                        sportCallback.onStop();
                                        stopProtobufTimeoutStatic(FatherBraceletService.this);
                                    }
                                    break;

                                case "REQUEST_FITNESS_ID_TODAY":
                                    BleLog.e("ble", " today is no data , sync over");
                                    if (sportCallback == null) {
                                        stopProtobufTimeoutStatic(FatherBraceletService.this);
                                    } else {
                                        sportCallback.onStop();
                                        stopProtobufTimeoutStatic(FatherBraceletService.this);
                                    }
                                    break;
                            }
                        }
                        break;
                    // The app's confirm is always answered with a status query, whatever
                    // pendingAction holds.
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_APP_CONFIRM":
                        bleManager.protoQueue.add(bleManager.getStatusQueryCmd());
                        break;
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_CONFIRM":
                        if (getPendingAction(FatherBraceletService.this) == null ||
                                getPendingAction(FatherBraceletService.this).equals("null") ||
                                getPendingAction(FatherBraceletService.this).length() <= 0)
                            return;

                        switch (getPendingAction(FatherBraceletService.this)) {
                            case "APP_GPS_READY":
                                setPendingAction(FatherBraceletService.this, "APP_SEND_GPS");
                                break;
                            // Each confirmed delete either ends the sync, when deleteIndex equals
                            // the id count, or requests the next delete. Example with two ids:
                            // deletes repeat until deleteIndex reads 2, then stopProtobufTimeout
                            // calls onFinish.
                            case "DELETE_DEVICE_SPORT_HISTORY":
                                refreshProtobufTimeout(FatherBraceletService.this);
                                if (CmdCodec.deleteIndex == CmdCodec.sportIdList.size()) {
                                    BleLog.e("ble", " delete history over");
                                    stopProtobufTimeoutStatic(FatherBraceletService.this);
                                } else {
                                    requestCommandStatic(FatherBraceletService.this, "DELETE_DEVICE_SPORT_HISTORY");
                                }
                                break;
                            case "DELETE_DEVICE_SPORT_TODAY":
                                refreshProtobufTimeout(FatherBraceletService.this);
                                if (CmdCodec.deleteIndex == CmdCodec.sportIdList.size()) {
                                    BleLog.e("ble", " delete today over");
                                    stopProtobufTimeoutStatic(FatherBraceletService.this);
                                } else {
                                    requestCommandStatic(FatherBraceletService.this, "DELETE_DEVICE_SPORT_TODAY");
                                }
                                break;
                        }
                        break;
                    // Adapter state changes: off drops the link and fails any theme upload, and on
                    // reconnects only when an address is stored.
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                            case BluetoothAdapter.STATE_OFF:
                                setGattConnected(false);
                                // Listeners are told only when a client existed, so a second off
                                // event does not repeat the notice.
                                if (bluetoothGatt != null) {
                                    GattServiceRecords.notifyDisconnected(connectorListeners);
                                    closeGatt();
                                }
                                bleManager.uploadThemeFail();
                                break;
                            case BluetoothAdapter.STATE_ON:
                                // Closing first discards any client left over from before the
                                // adapter went off.
                                String mac = settings.getBleMac();
                                if (mac != null && !mac.equals("")) {
                                    closeGatt();
                                    BleLog.print("FatherBraceletService.class", "BluetoothAdapter STATE_ON 重连mac = " + mac);
                                    startConnect();
                                } else {
                                    closeGatt();
                                    BleLog.print("FatherBraceletService.class", "BluetoothAdapter STATE_ON 重连mac = 为空");
                                }
                                break;
                        }
                        break;


                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_START");
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_START");
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_APP_CONFIRM");
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_CONFIRM");
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_GET_SPORT");
        filter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_TRANSMISSION_DATA");

        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Priority only affects ordered broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // These actions are delivered only from inside this app: ContextCompat passes
        // RECEIVER_NOT_EXPORTED from API 33, and below it requires the app's own signature
        // permission, DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION in the manifest.
        ContextCompat.registerReceiver(this, commandReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Starts a connect cycle: a fresh 3 s LE scan whose results are not used, then connectBle to
     * the stored address with connectTimeoutTask armed for 15 s. Does nothing while connected or
     * while the adapter is missing or not on. An adapter-on broadcast starts the cycle later if an
     * address is stored.
     */
    public void startConnect() {
        BleLog.print("FatherBraceletService.class", "TcyConnectDevice()");
        if (isConnected()) {
            BleLog.print("FatherBraceletService.class", "TcyConnectDevice() = connect");
            return;
        }
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                BleLog.print("FatherBraceletService.class", "TcyConnectDevice getState() = BluetoothAdapter.STATE_ON");
                // Stopping first restarts a scan that may still be running from an earlier cycle.
                bluetoothAdapter.stopLeScan(leScanCallback);
                bluetoothAdapter.startLeScan(leScanCallback);
                // Only one delayed connect step may be pending, so a repeated call restarts the 3
                // s wait. This also drops a pending discoverServices.
                connectHandler.removeCallbacksAndMessages(null);
                connectHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBluetoothAdapter(FatherBraceletService.this).stopLeScan(getLeScanCallback(FatherBraceletService.this));
                        removeConnectTimeout();
                        // Armed before connectBle. If no connected state arrives within 15 s,
                        // connectTimeoutTask starts another cycle.
                        getConnectTimeoutHandler(FatherBraceletService.this).postDelayed(connectTimeoutTask, 15 * 1000);
                        connectBle(settings.getBleMac());
                    }
                }, 3000);

            } else {
                BleLog.print("FatherBraceletService.class", "TcyConnectDevice getState() = BluetoothAdapter.STATE_OFF");
                return;
            }
        } else {
            BleLog.print("FatherBraceletService.class", "TcyConnectDevice mBluetoothAdapter == null");
            return;
        }


    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Stops bleManager and the event subscriptions, cancels every pending connect, scan and
     * channel step, closes the client, and unregisters the receiver that onCreate registered.
     */
    @Override
    public void onDestroy() {
        BleLog.print("FatherBraceletService.class", "onDestroy");
        bleManager.release();
        EventBus.getDefault().unregister(this);
        connectHandler.removeCallbacksAndMessages(null);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        removeConnectTimeout();
        removeChannelTimer();
        closeGatt();
        unregisterReceiver(commandReceiver);
        super.onDestroy();
    }

    private void removeConnectTimeoutStatic() {
        removeConnectTimeout();
    }

    private void startConnectStatic() {
        startConnect();
    }

    /**
     * Returned from onBind; it declares no members of its own.
     */
    public class LocalBinder extends Binder {
    }

    private Handler mTCYConnectTimeOutHandler = new Handler();

    /**
     * Retries after a stalled connect. It does nothing once connected. Otherwise it cancels
     * pending timeouts and, unless the user disconnected, starts a new cycle. Each cycle takes 3 s
     * of scanning plus 15 s of waiting, so attempts repeat about every 18 s until one connects.
     */
    public Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (isConnected()) {
                BleLog.print("FatherBraceletService.class", "connectTimeOutRunable device connect state = true");
                return;
            } else {
                removeConnectTimeoutStatic();
                if (!userDisconnected) {
                    startConnectStatic();
                }
            }

        }
    };

    /**
     * Opens a fresh client for the address after closing the old one and reading the adapter
     * again. Returns false without connecting when the adapter is missing, the address is empty,
     * no device is obtained, or getRemoteDevice throws, as it does for an address string it
     * rejects.
     */
    public boolean connectBle(String mac) {
        BleLog.print("FatherBraceletService.class", "BleConnect() start");

        closeGatt();
        // Nulling both makes initialize look up the manager and the adapter again.
        bluetoothManager = null;
        bluetoothAdapter = null;
        bluetoothGatt = null;
        initialize();
        if (bluetoothAdapter == null) {
            BleLog.print("FatherBraceletService.class", "connect() mBluetoothAdapter = null");
            return false;
        }

        if (TextUtils.isEmpty(mac)) {
            BleLog.print("FatherBraceletService.class", "connect() address = null");
            return false;
        }

        try {
            BluetoothDevice bluetoothDevice;
            BleLog.print("FatherBraceletService.class", "connect() mac = " + mac);
            BleLog.print("FatherBraceletService.class", "connect() timeOutNum =" + connectRetryCount);
            // Retry pattern from a count of zero: the stored address is used at counts 0, 1 and 2,
            // which raise the count to 3. The next call uses the fixed address literal and resets
            // the count to 0, so every fourth attempt goes there until a connected state resets
            // the count.
            if (connectRetryCount >= 3) {
                bluetoothDevice = bluetoothAdapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
                BleLog.print("FatherBraceletService.class", "connect() timeOutNum = changeGatt");
                connectRetryCount = 0;
            } else {
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(mac);
                connectRetryCount++;
            }

            if (bluetoothDevice == null) {
                BleLog.print("FatherBraceletService.class", "connect() device = null");
                return false;
            }

            // autoConnect is false. bleManager must receive the new client, or its writes would
            // go to a closed one.
            bluetoothGatt = bluetoothDevice.connectGatt(this, false, gattCallback);
            bleManager.setGatt(bluetoothGatt);
            return true;
        } catch (Exception e) {
            BleLog.print("FatherBraceletService.class", "connect() getRemoteDevice e=" + e);
            e.printStackTrace();
            return false;
        }
    }

    public void setDeviceCallback(DeviceCallback callback) {
        deviceCallback = callback;
    }

    /**
     * Forwards the value to bleManager.setLanguage.
     */
    public void sendString(String value) {
        bleManager.setLanguage(value);
    }

    public void setTemperatureUnit(int value) {
        bleManager.setTemperatureUnit(value);
    }

    /**
     * Passes both values to bleManager.setDisplayTime in the same order.
     */
    public void sendIntPair(int first, int second) {
        bleManager.setDisplayTime(first, second);
    }

    public void sendBindCmd(int value) {
        bleManager.sendBindCmd(value);
    }

    /**
     * Starts the GPS ready exchange. The answer to the start command sends buildGpsStatusCmd with
     * this status.
     */
    public void setGpsStatus(int status) {
        gpsStatus = status;
        pendingAction = "APP_GPS_READY";
        bleManager.protoQueue.add(bleManager.buildStartCmd());
    }

    /**
     * Starts a history sport sync. The receiver walks the ids, fetches their details and deletes
     * them, and reports progress through sportCallback.
     */
    public void requestHistorySportIds() {
        pendingAction = "GET_SPORT_IDS_HISTORY";
        bleManager.protoQueue.add(bleManager.buildStartCmd());
    }

    /**
     * Same flow for today's records, using getSportCmd(0) and the TODAY delete action.
     */
    public void requestTodaySportIds() {
        pendingAction = "GET_SPORT_IDS_TODAY";
        bleManager.protoQueue.add(bleManager.buildStartCmd());
    }

    /**
     * Passes the command name, the data and the callback to bleManager.startThemeUpload.
     */
    public void sendCommand(String cmd, byte[] data, SyncCallback callback) {
        bleManager.startThemeUpload(cmd, data, callback);
    }

    public GpsSportListener gpsSportListener;

    public void setGpsSportListener(GpsSportListener listener) {
        this.gpsSportListener = listener;
    }

    /**
     * Delivered on the main thread. Statuses 1, 2, 0 and 3 map to run, walk, cycling and end. Any
     * other value is ignored, and so is every event while no listener is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gpsSportDeviceStartEvent(GpsSportStartEvent event) {
        if (gpsSportListener == null) {
            return;
        }
        switch (event.status) {
            case 1:
                this.gpsSportListener.onRun();
                break;
            case 2:
                this.gpsSportListener.onWalk();
                break;
            case 0:
                this.gpsSportListener.onCycling();
                break;
            case 3:
                this.gpsSportListener.onSportEnd();
                break;
        }
    }

    /**
     * Cancels the 5 s sport state timeout and passes the scheme and the sport flag to the stored
     * callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceSportStatusEvent(DeviceSportStatusEvent event) {
        sportStatusHandler.removeCallbacksAndMessages(null);
        this.sportStatusCallback.onComplete(event.gpsScheme, event.hasSport);
    }

    /**
     * Cancels the OTA prepare timeout and forwards the device's status, so otaTimeoutTask no
     * longer fires for this request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeviceProtoOtaPrepareStatusSuccessEvent(OtaPrepareStatusEvent event) {
        otaHandler.removeCallbacksAndMessages(null);
        if (otaCallback != null) {
            otaCallback.onProgress(event.status);
        }
    }

    /**
     * Cancels any A-GPS timer and reports whether the device supports A-GPS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeviceProtoAGpsPrepareStatusSuccessEvent(AGpsPrepareStatusEvent event) {
        if (aGpsHandler != null) {
            aGpsHandler.removeCallbacksAndMessages(null);
        }
        if (aGpsCallback != null) {
            aGpsCallback.onSwitch(event.isSupport);
        }
    }

    /**
     * Cancels the watch face timeout and forwards the status to the callback. A null handler or
     * callback is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeviceProtoWatchFacePrepareStatusSuccessEvent(WatchFacePrepareStatusEvent event) throws IOException {
        if (watchFaceHandler != null) {

            watchFaceHandler.removeCallbacksAndMessages(null);
        }
        if (watchFaceCallback != null) {
            watchFaceCallback.onProgress(event.status);
        }

    }
}
