/*
 * Receives start, stop and finish notifications for one action.
 */
package app.device.callback;

public interface ActionCallback {
  void onStart();

  void onStop();

  void onFinish();
}
