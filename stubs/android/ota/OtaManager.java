/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package ota;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import events.OtaListener;

/**
 * Firmware update of the watch. There is no device here, so startOta reports the failure to the
 * listeners at once.
 */
public final class OtaManager {
    private static final OtaManager INSTANCE = new OtaManager();
    private final List<OtaListener> listeners = new ArrayList<>();

    private OtaManager() {
    }

    public static OtaManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OtaListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void startOta(String macAddress, File file) {
        for (OtaListener listener : new ArrayList<>(listeners)) {
            listener.onError(-1, "no watch connected (" + macAddress + ")");
        }
    }
}
