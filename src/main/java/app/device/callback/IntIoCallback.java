/*
 * Start and progress listener whose onProgress may throw IOException, which callers must handle.
 */
package app.device.callback;

import java.io.IOException;

public interface IntIoCallback {

  void onStart();

  void onProgress(int progress) throws IOException;
}
