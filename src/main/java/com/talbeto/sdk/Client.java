/*
 * Runs one session with a connected device. It owns a Connection and a CommandScheduler, passes
 * each received packet first to the registered response listeners and then to the scheduler, and
 * forwards send results to the scheduler for transfer tracking. When the connection reports ready,
 * listeners are not told at once: a chain of callbacks reads the function table, then the extended
 * table if the device supports it, then the device info, and only then calls onReady with the
 * version and a forced-OTA flag. If the device info read fails, listeners get an error instead. A
 * disconnect cancels all scheduled commands, and feature managers are created on first request and
 * then reused.
 */
package com.talbeto.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talbeto.sdk.bean.TGDeviceInfo;
import com.talbeto.sdk.bean.TGFunctions;
import com.talbeto.sdk.bluetooth.BluetoothScanner;
import com.talbeto.sdk.bluetooth.DefaultConnection;
import com.talbeto.sdk.command.CommandBase;
import com.talbeto.sdk.command.EmptyReadCommand;
import com.talbeto.sdk.command.PostedCallbackCommand;
import com.talbeto.sdk.command3.DeviceFunctionsProvider;

import java.util.ArrayList;
import java.util.List;

public class Client implements Connection.OnPacketListener, TGClient {

    public static final int DEVICE_DEFAULT = 0;
    public static final int DEVICE_SW2102 = 1;

    public final Connection connection;
    public final CommandScheduler dispatcher;

    public final Scanner scanner;

    public final Context context;

    private final boolean enableAutoReconnect;
    /**
     * Set only after the first connection.init() succeeds, so later connect calls skip init and
     * setAutoReconnect. If init fails it stays false and the next connect tries again.
     */
    private boolean isInit;

    private final EventDispatcher eventListener;
    private final TGSportDataManager sportDataManager;
    private TGIotDeviceManager iotDeviceManager;
    private TGFileTransfer fileTransfer;
    private TGHealthDataManager healthDataManager;
    private TGCommandBuilder commandBuilder;
    private TGOTAManager otaManager;
    private TGLogManager logManager;
    private TGTalkManager talkManager;
    private TGAgpsManager agpsManager;
    private TGDialManager dialManager;

    /**
     * Stays null until the first add, which is why every notify loop checks for null before
     * iterating.
     */
    private List<TGConnectionListener> connectionListeners;
    private List<TGResponseListener> responseListeners;

    private TGFunctions functions;

    private int deviceMode;

    public static boolean enableDelayOta = false;
    private boolean enableKeepTrack = false;

    /**
     * Bridges Connection events to the listeners. onReady starts the function-loading chain
     * instead of notifying directly, so listeners hear of readiness only after the device has been
     * queried.
     */
    private final Connection.Callback connectionCallback = new Connection.Callback() {
        @Override
        public void onReady(String deviceName, String deviceAddress) {
            initFunctions(deviceName, deviceAddress);
        }

        @Override
        public void onError(int error) {
            TGLogger.e("Failed to connect device: code=" + error);
            if (connectionListeners != null) {
                for (TGConnectionListener listener : connectionListeners) {
                    listener.onError(error);
                }
            }
        }

        @Override
        public void onConnectionStateChange(int state, String deviceAddress) {
            // state 0: disconnected
            if (state == 0) {
                dispatcher.cancelAll();
            }
            if (connectionListeners != null) {
                for (TGConnectionListener listener : connectionListeners) {
                    listener.onConnectionStateChange(state, deviceAddress);
                }
            }
        }
    };

    /**
     * The scheduler, event dispatcher and sport manager are built here with this reference; other
     * managers are built lazily. The callback is set again in connect.
     */
    public Client(Builder builder) {
        this.context = builder.context;
        this.connection = builder.connection;
        this.connection.setCallback(connectionCallback);
        this.dispatcher = new CommandScheduler(this);
        this.scanner = builder.scanner;
        this.eventListener = new EventDispatcher(this);
        this.sportDataManager = new SportDataManagerImpl(this);
        this.enableAutoReconnect = builder.autoReconnect;
    }

    /**
     * Uses BLE enabled and no target name as the defaults.
     */
    public static TGScanner newScanner(@NonNull Context context, int timeoutSeconds) {
        return newScanner(context, timeoutSeconds, true, null);
    }

    public static TGScanner newScanner(@NonNull Context context, int timeoutSeconds, boolean isBleEnable, String targetName) {
        return new ScannerImpl.ScannerBuilder(context)
                .bleEnable(isBleEnable)
                .targetName(targetName)
                .timeoutSeconds(timeoutSeconds)
                .build();
    }

    /**
     * First step of the ready sequence. On success the table is stored and the chain branches on
     * the extended-functions flag. On failure the table is set to null, so hasFunction reports
     * false for everything, but the sequence still goes on to the device info check.
     */
    private void initFunctions(final String deviceName, String deviceAddress) {
        PostedCallbackCommand<TGFunctions> cmd = new PostedCallbackCommand<>(this, DeviceFunctionsProvider.getFunctions());
        cmd.execute(new TGCallback<TGFunctions>() {
            @Override
            public void onSuccess(TGFunctions functions) {
                // This must be assigned before hasFunction is called below, because that call
                // reads the field.
                Client.this.functions = functions;
                if (hasFunction(TGFunctions.CONTROL_FUNCTIONS_EX)) {
                    initFunctionsEx(deviceName, deviceAddress);
                } else {
                    checkForceOTA(deviceName, deviceAddress);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                TGLogger.e(throwable.getMessage());
                Client.this.functions = null;
                checkForceOTA(deviceName, deviceAddress);
            }
        });
    }

    /**
     * Merges the extra bytes into the table that initFunctions stored. Both outcomes continue to
     * checkForceOTA, so a failure here leaves only the base table.
     */
    private void initFunctionsEx(final String deviceName, String deviceAddress) {
        PostedCallbackCommand<byte[]> cmd = new PostedCallbackCommand<>(this, DeviceFunctionsProvider.getFunctionsEx());
        cmd.execute(new TGCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                functions.setDataEx(bytes);
                checkForceOTA(deviceName, deviceAddress);
            }

            @Override
            public void onFailure(Throwable throwable) {
                TGLogger.e(throwable.getMessage());
                checkForceOTA(deviceName, deviceAddress);
            }
        });
    }

    /**
     * Final step of the ready sequence. Readiness depends on the device info read succeeding; a
     * failure turns the whole connection into an error report.
     */
    private void checkForceOTA(final String deviceName, final String deviceAddress) {
        TGCommandBuilder builder = getCommandBuilder();
        builder.getDeviceInfo().execute(new TGCallback<TGDeviceInfo>() {
            @Override
            public void onSuccess(TGDeviceInfo info) {
                // Forced if either field is non-zero: runMode 0 with resFlag 1 gives true, and
                // both 0 gives false.
                boolean force = info.getRunMode() != 0 || info.getResFlag() != 0;
                notifyReady(deviceName, deviceAddress, info.getVersionCode(), force);
            }

            @Override
            public void onFailure(Throwable throwable) {
                notifyConnectionError();
            }
        });
    }

    private void notifyReady(String deviceName, String deviceAddress, int versionCode, boolean forceOTA) {
        TGLogger.d("ready:name=" + deviceName + ", address=" + deviceAddress);
        if (connectionListeners != null) {
            for (TGConnectionListener listener : connectionListeners) {
                listener.onReady(deviceName, deviceAddress, versionCode, forceOTA);
            }
        }
    }

    /**
     * Sends the fixed code 10013 to every listener when device info cannot be read after
     * connecting.
     */
    private void notifyConnectionError() {
        if (connectionListeners != null) {
            for (TGConnectionListener listener : connectionListeners) {
                listener.onError(10013);
            }
        }
    }

    public boolean isReconnecting() {
        return connection.isReconnecting();
    }

    public static void setLogListener(TGLogListener logListener) {
        TGLogger.setLogListener(logListener);
    }

    @Deprecated
    public Scanner getScanner() {
        return scanner;
    }

    /**
     * Returns a new task on each call, unlike getFileTransfer, which caches one.
     */
    public TGFileTransfer newFileTransfer() {
        return new FileTransferTask(this);
    }

    /**
     * Duplicates are skipped using the list's equals-based contains, so adding the same listener
     * twice registers it once.
     */
    public void addConnectionListener(TGConnectionListener listener) {
        if (connectionListeners == null) {
            connectionListeners = new ArrayList<>();
        }
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(TGConnectionListener listener) {
        if (connectionListeners != null) {
            connectionListeners.remove(listener);
        }
    }

    public void addEventListener(TGEventListener listener) {
        eventListener.addListener(listener);
    }

    public void removeEventListener(TGEventListener listener) {
        eventListener.removeListener(listener);
    }

    public void addResponseListener(TGResponseListener listener) {
        if (responseListeners == null) {
            responseListeners = new ArrayList<>();
        }
        if (!responseListeners.contains(listener)) {
            responseListeners.add(listener);
        }
    }

    public void removeResponseListener(TGResponseListener listener) {
        if (responseListeners != null) {
            responseListeners.remove(listener);
        }
    }

    /**
     * Returns false only when the first init fails; otherwise it returns the result of
     * connection.connect. The callback and packet listener are set before every connect attempt.
     */
    @Override
    public boolean connect(String address) {
        TGLogger.d("connect, address=" + address);

        if (!isInit) {
            if (!connection.init()) {
                return false;
            }
            connection.setAutoReconnect(enableAutoReconnect);
            isInit = true;
        }

        connection.setCallback(connectionCallback);
        connection.setOnPacketListener(this);

        return connection.connect(address);
    }

    @Override
    public void disconnect() {
        TGLogger.d("disconnect");
        connection.disconnect();
    }

    /**
     * Disconnects only while connected and does not release the connection.
     */
    @Deprecated
    public void close() {
        TGLogger.d("close");
        if (isConnected()) {
            disconnect();
        }
    }

    @Override
    public void release() {
        TGLogger.d("release");
        connection.release();
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    /**
     * Before the ready sequence has loaded the table, or after loading failed, this logs a warning
     * and returns false.
     */
    @Override
    public boolean hasFunction(int function) {
        if (this.functions == null) {
            TGLogger.w("Call after onReady");
        }
        return functions != null && functions.hasFunction(function);
    }

    /**
     * Requires the function table from the ready sequence; unlike hasFunction, there is no null
     * check here.
     */
    public List<Integer> getSupportLanguageList() {
        return functions.getSupportLanguageList();
    }

    public List<Integer> getSupportMessageList() {
        return functions.getSupportMessageList();
    }

    /**
     * EmptyReadCommand instances are held as pending instead of being submitted to the send queue.
     */
    public void enqueue(CommandBase command) {
        if (command instanceof EmptyReadCommand) {
            dispatcher.addPendingCommand(command);
        } else {
            dispatcher.submitCommand(command);
        }
    }

    /**
     * Tries both removal paths, so a command is cancelled whichever way enqueue routed it.
     */
    @Override
    public void cancelCommand(CommandBase command) {
        dispatcher.removePendingCommand(command); // For EmptyReadCommand
        dispatcher.cancelCommand(command);
    }

    @Override
    public TGSportDataManager getSportDataManager() {
        return sportDataManager;
    }

    public TGIotDeviceManager getIotDeviceManager() {
        if (iotDeviceManager == null) {
            iotDeviceManager = new IotDeviceManagerImpl(this);
        }
        return iotDeviceManager;
    }

    public int getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }

    public void setSyncingFile(boolean sync) {
        dispatcher.setTransferring(sync);
    }

    public boolean isEnableKeepTrack() {
        return enableKeepTrack;
    }

    public void setEnableKeepTrack(boolean enableKeepTrack) {
        this.enableKeepTrack = enableKeepTrack;
    }

    @Override
    public TGFileTransfer getFileTransfer() {
        if (fileTransfer == null) {
            fileTransfer = new FileTransferTask(this);
        }
        return fileTransfer;
    }

    @Override
    public TGHealthDataManager getHealthDataManager() {
        if (healthDataManager == null) {
            healthDataManager = new HealthDataManagerImpl(this);
        }
        return healthDataManager;
    }

    @Override
    public TGCommandBuilder getCommandBuilder() {
        if (commandBuilder == null) {
            commandBuilder = new CommandBuilderImpl(this);
        }
        return commandBuilder;
    }

    @Override
    public TGOTAManager getOtaManager() {
        if (otaManager == null) {
            otaManager = new OtaManagerImpl(this);
        }
        return otaManager;
    }

    /**
     * The new manager is registered as a response listener once, when it is created, so it
     * receives both log and normal packets.
     */
    @Override
    public TGLogManager getLogManager() {
        if (logManager == null) {
            LogManagerImpl logManagerImpl = new LogManagerImpl(this);
            logManager = logManagerImpl;
            addResponseListener(logManagerImpl);
        }
        return logManager;
    }

    public TGTalkManager getTalkManager() {
        if (talkManager == null) {
            talkManager = new TalkManagerImpl(this);
        }
        return talkManager;
    }

    @Override
    public TGAgpsManager getAgpsManager() {
        if (agpsManager == null) {
            agpsManager = new AgpsManagerImpl(this);
        }
        return agpsManager;
    }

    @Override
    public TGDialManager getDialManager() {
        if (dialManager == null) {
            dialManager = new DialManagerImpl(this);
        }
        return dialManager;
    }

    public Connection getConnection() {
        return connection;
    }

    @Override
    public void onLogPacket(byte[] data) {
        if (responseListeners != null) {
            for (TGResponseListener listener : responseListeners) {
                // Type 1 marks log packets; onRecvPacket uses type 0.
                listener.onResponse(data, 1);
            }
        }
    }

    /**
     * Listeners see the packet before the scheduler matches it to a command.
     */
    @Override
    public final void onRecvPacket(byte[] data) {
        if (responseListeners != null) {
            for (TGResponseListener listener : responseListeners) {
                listener.onResponse(data, 0);
            }
        }
        dispatcher.dispatchResponse(data);
    }

    @Override
    public void onSendPacket(byte[] data, boolean isFile) {
        dispatcher.dispatchTransferResponse(data, isFile);
    }

    /**
     * When build runs and the scanner or connection is still null, it fills in BluetoothScanner
     * and DefaultConnection. Auto-reconnect defaults to true.
     */
    public static final class Builder {
        private final Context context;
        private Scanner scanner;
        private Connection connection;
        private boolean autoReconnect = true;

        public Builder(@NonNull Context context) {
            // Keeps the application context, so the client does not hold a shorter-lived context
            // such as an activity.
            this.context = context.getApplicationContext();
        }

        public Builder disableAutoReconnect() {
            autoReconnect = false;
            return this;
        }

        public Client build() {
            if (scanner == null) {
                scanner = new BluetoothScanner();
            }
            if (connection == null) {
                connection = new DefaultConnection(context);
            }
            return new Client(this);
        }
    }

}
