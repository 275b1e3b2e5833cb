package app.device.callback;

/**
 * Told when the bracelet was unbound (reset) on its side; the bind results come with defaults
 * that do nothing, since the bind outcome also reaches the app through the service's
 * ActionCallback.
 */
public interface DeviceCallback {

  void deviceUnbind();

  default void onBindSuccess() {}

  default void onBindFailed() {}

  /** The user refused the bind request on the bracelet. */
  default void onBindRefused() {}
}
