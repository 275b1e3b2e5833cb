/*
 * Gathers connection control, listener registration and the feature-manager accessors in one
 * interface, so the app reaches a watch only through it and the managers it returns.
 */
package com.talbeto.sdk;

import com.talbeto.sdk.command.CommandBase;

/**
 * Public surface of a watch client: connection, listeners and the managers for each feature.
 */
public interface TGClient {
    void addConnectionListener(TGConnectionListener listener);

    void removeConnectionListener(TGConnectionListener listener);

    void addEventListener(TGEventListener listener);

    void removeEventListener(TGEventListener listener);

    boolean connect(String address);

    void disconnect();

    void release();

    boolean isConnected();

    boolean isReconnecting();

    boolean hasFunction(int function);

    void cancelCommand(CommandBase command);

    TGSportDataManager getSportDataManager();

    TGFileTransfer getFileTransfer();

    TGHealthDataManager getHealthDataManager();

    TGCommandBuilder getCommandBuilder();

    TGOTAManager getOtaManager();

    /**
     * LogManagerImpl in this package implements TGLogManager and also implements
     * TGResponseListener to receive the raw log packets.
     */
    TGLogManager getLogManager();

    TGAgpsManager getAgpsManager();

    TGDialManager getDialManager();
}
