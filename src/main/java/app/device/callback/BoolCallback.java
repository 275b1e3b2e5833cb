/*
 * Reports a start event, then a boolean state through onSwitch.
 */
package app.device.callback;

public interface BoolCallback {

  void onStart();

  void onSwitch(boolean isChecked);
}
