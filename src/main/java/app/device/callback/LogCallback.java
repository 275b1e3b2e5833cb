/*
 * Declares two methods, i and w, each taking a tag and a message string.
 */
package app.device.callback;

public interface LogCallback {

  void i(String tag, String msg);

  void w(String tag, String msg);
}
