/*
 * Reports a start event, then a step number with its success flag.
 */
package app.device.callback;

public interface IntBoolCallback {

  void onStart();

  void onComplete(int step, boolean success);
}
