/*
 * Drives one BluetoothGatt at a time through a fixed chain of callbacks: connect opens it, the
 * connected state triggers an MTU request, the MTU reply triggers discovery, and discovery queues
 * the CCC descriptors that are written one per onDescriptorWrite until the queue is empty and the
 * connection becomes ready. Public entry points and the reconnect task take the object's monitor,
 * while the GATT callbacks run without it and write the same fields. ready, mtu and fileWrite are
 * volatile so that isReady, getMtu and the acknowledgement path see values written on other
 * threads. Every reset of per-link state goes through closeGatt.
 */
package com.talbeto.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.talbeto.sdk.Connection;
import com.talbeto.sdk.TGLogger;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

/**
 * Connection over Android's GATT client. After connecting it asks for a larger MTU, discovers the
 * watch's service (GattLookup type 1: write characteristic, type 2: notify characteristic; the
 * optional log service, type 3, notifies log packets), turns the notifications on one after the
 * other and then reports onReady. Commands are written with response, file data (channel 2)
 * without; every finished write is passed back through onSendPacket as the send acknowledgement.
 * A link lost without disconnect() is reconnected when auto-reconnect is on.
 */
@SuppressLint("MissingPermission")
public class DefaultConnection implements Connection {
    /**
     * This is the standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it switches notifications on at the watch, whereas
     * setCharacteristicNotification only routes them locally.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The watch may grant a smaller MTU; onMtuChanged keeps whatever value is granted.
     */
    private static final int REQUEST_MTU = 247;
    /**
     * This delay is used both after a link loss and between retries when openGatt fails.
     */
    private static final long RECONNECT_DELAY_MS = 3000;

    /** Error codes reported through Callback.onError. */
    public static final int ERROR_NO_ADAPTER = 10001;
    /**
     * ERROR_CONNECT comes from openGatt when connectGatt returns no handle, and ERROR_NO_SERVICE
     * when discovery lacks the write or notify characteristic. ERROR_NO_ADAPTER is also the code
     * used for a null or malformed address in connect.
     */
    public static final int ERROR_CONNECT = 10002;
    public static final int ERROR_NO_SERVICE = 10003;

    private final Context context;
    /**
     * Runs reconnectTask on the main thread, which takes the monitor before touching any state.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each descriptor write must finish before the next one starts, so the writes are chained
     * through onDescriptorWrite rather than issued together.
     */
    private final Deque<BluetoothGattDescriptor> pendingDescriptors = new ArrayDeque<>();

    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic logCharacteristic;
    private Callback callback;
    private OnPacketListener packetListener;
    private String address;
    /**
     * Changed only through setState, so listeners hear each real transition once.
     */
    private int state = BluetoothProfile.STATE_DISCONNECTED;
    private volatile boolean ready;
    /**
     * 23 is the default BLE ATT MTU, and closeGatt restores it for every new link.
     */
    private volatile int mtu = 23;
    /**
     * Holds the channel of the most recent send; onCharacteristicWrite reports it together with
     * the acknowledged value.
     */
    private volatile boolean fileWrite;
    private boolean autoReconnect;
    private boolean reconnecting;
    /**
     * Set by disconnect and cleared by connect, this makes onLinkLost close the handle instead of
     * scheduling a reconnect.
     */
    private boolean userDisconnect;

    public DefaultConnection(Context context) {
        // Keeping the application context means the connection does not hold the caller's context
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Fetches the adapter once and caches it. This returns false when there is no Bluetooth
     * service or adapter, and in that case connect fails with ERROR_NO_ADAPTER until init
     * succeeds.
     */
    @Override
    public boolean init() {
        if (adapter == null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager != null ? manager.getAdapter() : null;
        }
        return adapter != null;
    }

    /**
     * Returns false synchronously on a bad adapter or address; true only means the GATT open was
     * issued, and the outcome arrives through onConnectionStateChange.
     */
    @Override
    public synchronized boolean connect(String address) {
        // checkBluetoothAddress accepts only the upper-case "XX:XX:XX:XX:XX:XX" form, so a
        // lower-case address fails here.
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            if (callback != null) {
                callback.onError(ERROR_NO_ADAPTER);
            }
            return false;
        }
        // Cancelling any pending reconnect and closing the previous handle first keeps a single
        // BluetoothGatt alive, with ready and mtu reset for the new link.
        userDisconnect = false;
        reconnecting = false;
        handler.removeCallbacks(reconnectTask);
        closeGatt();
        this.address = address;
        return openGatt();
    }

    private boolean openGatt() {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        setState(BluetoothProfile.STATE_CONNECTING);
        // On API 23 and above, TRANSPORT_LE forces an LE link on dual-mode devices; autoConnect
        // false makes it a direct connection attempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context, false, gattCallback);
        }
        // A null handle puts the state back to disconnected; reconnectTask uses this false return
        // to schedule its retry.
        if (gatt == null) {
            setState(BluetoothProfile.STATE_DISCONNECTED);
            if (callback != null) {
                callback.onError(ERROR_CONNECT);
            }
            return false;
        }
        return true;
    }

    @Override
    public synchronized void disconnect() {
        // The flag is set before gatt.disconnect so that the resulting onLinkLost closes the
        // handle. disconnect only starts the teardown, and the close happens in that callback.
        userDisconnect = true;
        reconnecting = false;
        handler.removeCallbacks(reconnectTask);
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    @Override
    public void release() {
        synchronized (this) {
            // The handle is closed at once here, after which no GATT callback reports the
            // disconnect, so the state change is issued below instead.
            disconnect();
            closeGatt();
        }
        // outside the lock: the callback cancels the commands, whose thread may be waiting in send for it
        setState(BluetoothProfile.STATE_DISCONNECTED);
    }

    private void closeGatt() {
        // Everything tied to the old link is dropped, so send returns false until the next
        // onReady.
        ready = false;
        mtu = 23;
        writeCharacteristic = null;
        logCharacteristic = null;
        pendingDescriptors.clear();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    @Override
    public boolean isConnected() {
        // True from link-up onward, even before discovery and notifications finish; isReady is the
        // condition under which send can succeed.
        return state == BluetoothProfile.STATE_CONNECTED;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isReconnecting() {
        return reconnecting;
    }

    @Override
    public int getMtu() {
        return mtu;
    }

    /**
     * @param channel 2 for file data (written without response), anything else for commands
     */
    @Override
    public synchronized boolean send(byte[] data, int channel) {
        BluetoothGatt current = gatt;
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (!ready || current == null || characteristic == null) {
            return false;
        }
        fileWrite = channel == 2;
        characteristic.setWriteType(fileWrite
                ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(data);
        return current.writeCharacteristic(characteristic);
    }

    @Override
    public void setAutoReconnect(boolean auto) {
        this.autoReconnect = auto;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnPacketListener(OnPacketListener listener) {
        this.packetListener = listener;
    }

    private void setState(int newState) {
        // Repeats are suppressed; for example, release after a link loss that already reported
        // DISCONNECTED reports nothing more.
        if (state == newState) {
            return;
        }
        state = newState;
        if (callback != null) {
            callback.onConnectionStateChange(newState, address);
        }
    }

    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // The flags are rechecked because connect or disconnect may have run between the post
            // and this run. If openGatt returns no handle, the task reposts itself every 3 s until
            // a handle is obtained or the flags change.
            synchronized (DefaultConnection.this) {
                if (!reconnecting || userDisconnect) {
                    return;
                }
                TGLogger.d("reconnect " + address);
                closeGatt();
                if (!openGatt()) {
                    handler.postDelayed(this, RECONNECT_DELAY_MS);
                }
            }
        }
    };

    /**
     * ready is cleared first so that sends fail at once, before listeners hear DISCONNECTED.
     */
    private void onLinkLost() {
        synchronized (this) {
            ready = false;
        }
        // outside the lock: the callback cancels the commands, whose thread may be waiting in send for it
        setState(BluetoothProfile.STATE_DISCONNECTED);
        synchronized (this) {
            // A user disconnect closes the handle; with auto-reconnect on, a retry is scheduled 3
            // s later.
            if (userDisconnect) {
                closeGatt();
            } else if (autoReconnect) {
                reconnecting = true;
                handler.postDelayed(reconnectTask, RECONNECT_DELAY_MS);
            }
        }
    }

    /**
     * Writes one queued descriptor per call and returns, then onDescriptorWrite calls back in.
     * With both the notify and log descriptors queued, the order is notify write, callback, log
     * write, callback, empty queue, onReady. A write that cannot be started is skipped by
     * recursing, so a failed descriptor never stalls the chain and onReady is still reported.
     */
    private void enableNextNotification(BluetoothGatt gatt) {
        BluetoothGattDescriptor descriptor = pendingDescriptors.poll();
        if (descriptor == null) {
            ready = true;
            reconnecting = false;
            String name;
            try {
                // Without the connect permission on newer Android versions, getName throws
                // SecurityException, and the name is then reported as null.
                name = gatt.getDevice().getName();
            } catch (SecurityException e) {
                name = null;
            }
            if (callback != null) {
                callback.onReady(name, address);
            }
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(descriptor)) {
            enableNextNotification(gatt);
        }
    }

    /**
     * A null characteristic, such as an absent log service, is skipped. If the CCC descriptor is
     * missing, notifications are enabled only locally and nothing is queued for it.
     */
    private void queueNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return;
        }
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            pendingDescriptors.add(descriptor);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            TGLogger.d("onConnectionStateChange status=" + status + ", state=" + newState);
            // If the MTU request cannot be issued, onMtuChanged never fires, so discovery has to
            // start here.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                setState(BluetoothProfile.STATE_CONNECTED);
                if (!gatt.requestMtu(REQUEST_MTU)) {
                    gatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                onLinkLost();
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // A failed MTU exchange keeps the previous value, but discovery still goes ahead.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                DefaultConnection.this.mtu = mtu;
            }
            gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery or a missing characteristic causes a disconnect without
            // userDisconnect being set, so with auto-reconnect on the link is retried every 3 s.
            BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS
                    ? GattLookup.findService(gatt.getServices(), 1) : null;
            BluetoothGattCharacteristic write = service != null ? GattLookup.findCharacteristic(service, 1) : null;
            BluetoothGattCharacteristic notify = service != null ? GattLookup.findCharacteristic(service, 2) : null;
            if (write == null || notify == null) {
                TGLogger.e("watch service not found");
                if (callback != null) {
                    callback.onError(ERROR_NO_SERVICE);
                }
                gatt.disconnect();
                return;
            }
            writeCharacteristic = write;
            // Clearing the queue first means a repeated discovery does not write the same
            // descriptors twice.
            pendingDescriptors.clear();
            queueNotification(gatt, notify);
            BluetoothGattService logService = GattLookup.findService(gatt.getServices(), 3);
            logCharacteristic = logService != null ? GattLookup.findCharacteristic(logService, 3) : null;
            queueNotification(gatt, logCharacteristic);
            enableNextNotification(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The write status is ignored, so the chain moves on even after a failed descriptor
            // write.
            enableNextNotification(gatt);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only successful writes are acknowledged; a failed write produces no onSendPacket
            // call.
            if (status == BluetoothGatt.GATT_SUCCESS && packetListener != null) {
                packetListener.onSendPacket(characteristic.getValue(), fileWrite);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (packetListener == null || value == null) {
                return;
            }
            // Log packets are told apart from replies only by the UUID of the log characteristic.
            if (logCharacteristic != null && characteristic.getUuid().equals(logCharacteristic.getUuid())) {
                packetListener.onLogPacket(value);
            } else {
                packetListener.onRecvPacket(value);
            }
        }
    };
}
