/*
 * Public facade that exposes the TGClient operations, a talk manager and static scanner and log
 * helpers. Every instance method forwards to one wrapped Client, so listeners, queued commands and
 * manager instances all live there. Its Builder maps disableAutoReconnect onto Client.Builder and
 * builds the wrapped Client with the default scanner and connection. Results such as hasFunction
 * are meaningful only after a connection listener has received onReady.
 */
package com.talbeto.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talbeto.sdk.command.CommandBase;

public class TGBleClient implements TGClient {
    /**
     * The single Client that backs this facade; all state lives there.
     */
    private final Client impl;

    public TGBleClient(Client impl) {
        this.impl = impl;
    }

    public static TGScanner newScanner(@NonNull Context context, int timeoutSeconds) {
        return newScanner(context, timeoutSeconds, true, null);
    }

    /**
     * Builds the scanner the same way Client.newScanner does.
     */
    public static TGScanner newScanner(@NonNull Context context, int timeoutSeconds, boolean isBleEnable, String targetName) {
        return new ScannerImpl.ScannerBuilder(context)
                .bleEnable(isBleEnable)
                .targetName(targetName)
                .timeoutSeconds(timeoutSeconds)
                .build();
    }

    @Override
    public void addConnectionListener(TGConnectionListener listener) {
        impl.addConnectionListener(listener);
    }

    @Override
    public void removeConnectionListener(TGConnectionListener listener) {
        impl.removeConnectionListener(listener);
    }

    @Override
    public void addEventListener(TGEventListener listener) {
        impl.addEventListener(listener);
    }

    @Override
    public void removeEventListener(TGEventListener listener) {
        impl.removeEventListener(listener);
    }

    @Override
    public boolean connect(String address) {
        return impl.connect(address);
    }

    @Override
    public void disconnect() {
        impl.disconnect();
    }

    @Override
    public void release() {
        impl.release();
    }

    @Override
    public boolean isConnected() {
        return impl.isConnected();
    }

    @Override
    public boolean isReconnecting() {
        return impl.isReconnecting();
    }

    @Override
    public boolean hasFunction(int i) {
        // Returns false until the ready sequence has loaded the device function table.
        return impl.hasFunction(i);
    }

    @Override
    public void cancelCommand(CommandBase command) {
        impl.cancelCommand(command);
    }

    @Override
    public TGSportDataManager getSportDataManager() {
        return impl.getSportDataManager();
    }

    @Override
    public TGFileTransfer getFileTransfer() {
        return impl.getFileTransfer();
    }

    @Override
    public TGHealthDataManager getHealthDataManager() {
        return impl.getHealthDataManager();
    }

    @Override
    public TGCommandBuilder getCommandBuilder() {
        return impl.getCommandBuilder();
    }

    @Override
    public TGOTAManager getOtaManager() {
        return impl.getOtaManager();
    }

    @Override
    public TGLogManager getLogManager() {
        return impl.getLogManager();
    }

    public TGTalkManager getTalkManager() {
        return impl.getTalkManager();
    }

    @Override
    public TGAgpsManager getAgpsManager() {
        return impl.getAgpsManager();
    }

    @Override
    public TGDialManager getDialManager() {
        return impl.getDialManager();
    }

    public static void setLogListener(TGLogListener logListener) {
        TGLogger.setLogListener(logListener);
    }

    public static final class Builder {
        private final Context context;
        /**
         * The inverse of Client.Builder's autoReconnect, which defaults to true, so leaving this
         * false keeps reconnecting on.
         */
        private boolean disableAutoReconnect = false;

        public Builder(@NonNull Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder disableAutoReconnect() {
            disableAutoReconnect = true;
            return this;
        }

        public TGBleClient build() {
            Client.Builder builder = new Client.Builder(context);
            // Forwarded only when set, leaving Client.Builder's default in place otherwise.
            if (disableAutoReconnect) {
                builder.disableAutoReconnect();
            }
            return new TGBleClient(builder.build());
        }
    }
}
