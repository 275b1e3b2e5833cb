package app.device.callback;

/**
 * Bind results of the bracelet service, and the bracelet being unbound on its own side.
 */
public interface DeviceCallback {

  void onBindSuccess();

  void onBindFailed();

  /** The user refused the bind request on the bracelet. */
  void onBindRefused();

  /** The bracelet was unbound (reset) on its side. */
  void deviceUnbind();
}
