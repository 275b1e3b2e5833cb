/*
 * Reports a sync's start, per-step progress, stop and timeout.
 */
package app.device.callback;

public interface SyncCallback {

  void onStart();

  void onProgress(int step, int progress);

  void onStop();

  void onTimeout();


}
