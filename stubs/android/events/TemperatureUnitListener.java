/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package events;

public interface TemperatureUnitListener {
    void onTemperatureUnitChanged(int unit);

    void onDeviceNotify();
}
