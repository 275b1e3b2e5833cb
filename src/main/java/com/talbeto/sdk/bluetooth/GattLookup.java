package com.talbeto.sdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

/**
 * Helpers for locating GATT services and characteristics used by BLE.
 */
public class GattLookup {

    /**
     * Find a specific characteristic within a given service based on the GATT variant.
     *
     * @param service GATT service that contains the characteristic
     * @param type GATT variant identifier
     * @return matching characteristic, or null if not found
     */
    public static BluetoothGattCharacteristic findCharacteristic(BluetoothGattService service, int type) {
        UUID charUuid = null;
        // The 2760 service uses 2761 for every type.
        if (service.getUuid().equals(UUID.fromString("00002760-0000-1000-8000-00805f9b34fb"))) {
            charUuid = UUID.fromString("00002761-0000-1000-8000-00805f9b34fb");
        } else if (service.getUuid().equals(UUID.fromString("000027f0-0000-1000-8000-00805f9b34fb"))) {
            if (type == 1) {
                charUuid = UUID.fromString("000027f6-0000-1000-8000-00805f9b34fb");
            } else if (type == 2) {
                charUuid = UUID.fromString("000027f1-0000-1000-8000-00805f9b34fb");
            }
        }
        // Any service other than 2760, or 27f0 matched by type, falls back to the 0af1/0af6 pair,
        // mirroring 27f1/27f6.
        if (charUuid == null) {
            if (type == 2) {
                charUuid = UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb");
            } else if (type == 1) {
                charUuid = UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb");
            }
        }
        // Returns null for any type other than 1 or 2 outside 2760.
        return charUuid != null ? service.getCharacteristic(charUuid) : null;
    }

    /**
     * Find a GATT service in the provided list based on the GATT variant.
     *
     * @param services list of discovered services
     * @param type GATT variant identifier
     * @return matching service, or null if not found
     */
    public static BluetoothGattService findService(List<BluetoothGattService> services, int type) {
        // last 0af0 service seen, used when no 27f0 service is present
        BluetoothGattService fallbackService = null;
        for (BluetoothGattService service : services) {
            // Type 3 matches only the 2760 service and ignores all others. Other types never
            // select 2760.
            if (type == 3) {
                if (service.getUuid().equals(UUID.fromString("00002760-0000-1000-8000-00805f9b34fb"))) {
                    return service;
                }
                continue;
            }
            if (service.getUuid().equals(UUID.fromString("000027f0-0000-1000-8000-00805f9b34fb"))) {
                return service;
            }
            if (service.getUuid().equals(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb"))) {
                fallbackService = service;
            }
        }
        // A 27f0 service returns as soon as it is seen, so it wins over any 0af0 service anywhere
        // in the list. Type 3 never falls back, and an empty list yields null.
        return type != 3 ? fallbackService : null;
    }
}
