package app.device;

import android.bluetooth.BluetoothProfile;

/**
 * The current device as the screens see it: id, name, bluetooth address, whether it is bound,
 * its connection state (a BluetoothProfile state: 0 disconnected, 1 connecting, 2 connected,
 * 3 disconnecting) and its battery level (above 100 means charging).
 * DeviceStateModel keeps one instance, changes it in place and posts it on every change.
 */
public class DeviceNameInfo {

  private long deviceId;
  private String name;
  private String address;
  private boolean bonded;
  private int state;
  private int battery;

  public long getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(long deviceId) {
    this.deviceId = deviceId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /** Same as {@link #getName()}. */
  public String getDeviceName() {
    return name;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  /** Same as {@link #getAddress()}: the bluetooth MAC address. */
  public String getMac() {
    return address;
  }

  public boolean isBonded() {
    return bonded;
  }

  public void setBonded(boolean bonded) {
    this.bonded = bonded;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  /** Same as {@link #getState()}. */
  public int getConnectState() {
    return state;
  }

  public int getBattery() {
    return battery;
  }

  public void setBattery(int battery) {
    this.battery = battery;
  }

  /** True only for BluetoothProfile.STATE_CONNECTED (2). */
  public boolean isConnected() {
    return state == BluetoothProfile.STATE_CONNECTED;
  }

  /** 手环连接标识: a watch is bound (connected or not); same as {@link #isBonded()}. */
  public boolean getConnectionFlag() {
    return bonded;
  }

  /** Forgets the device: no id, name or address, not bound, disconnected, battery unknown. */
  public void clear() {
    deviceId = 0L;
    name = null;
    address = null;
    bonded = false;
    state = 0;
    battery = 0;
  }
}
