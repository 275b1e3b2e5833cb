/*
 * Reports a start event, then integer progress values through onProgress.
 */
package app.device.callback;

public interface IntCallback {

  void onStart();

  void onProgress(int progress);
}
