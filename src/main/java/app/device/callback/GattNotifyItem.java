package app.device.callback;

/**
 * Connector listener of the bracelet service: told when the link to the bracelet is up (services
 * discovered) and when it is gone.
 */
public abstract class GattNotifyItem {

  public abstract void onConnect();

  public abstract void onDisconnect();
}
