package com.talbeto.sdk;

/**
 * Sees every raw packet the client receives: type 0 for a received packet, 1 for a log packet.
 */
public interface TGResponseListener {
    void onResponse(byte[] data, int type);
}
