/*
 * Contract for a device link, used in this order: init once, then connect, send on numbered
 * channels, and disconnect or release. Lifecycle events go to Callback and packet traffic goes to
 * OnPacketListener, and Client installs both before each connect.
 */
package com.talbeto.sdk;

import androidx.annotation.Nullable;

public interface Connection {
    boolean init();

    boolean connect(String address);

    void disconnect();

    void release();

    boolean isConnected();

    boolean isReady();

    boolean isReconnecting();

    int getMtu();

    boolean send(byte[] data, int channel);

    void setAutoReconnect(boolean auto);

    void setCallback(Callback callback);

    void setOnPacketListener(OnPacketListener listener);

    interface Callback {
        void onReady(@Nullable String deviceName, String deviceAddress);

        void onError(int error);

        void onConnectionStateChange(int state, String deviceAddress);
    }

    interface OnPacketListener {
        void onRecvPacket(byte[] data);

        void onLogPacket(byte[] data);

        void onSendPacket(byte[] data, boolean isFile);
    }
}
