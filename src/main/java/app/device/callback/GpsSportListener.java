package app.device.callback;

/**
 * Told when the bracelet starts or ends a GPS sport. The service reports which kind of sport the
 * bracelet started (run, walk, cycling) or that it ended; listeners see start and stop, and the
 * pause and resume of a running sport.
 */
public abstract class GpsSportListener {

  public abstract void onStart();

  public abstract void onResume();

  public abstract void onPause();

  public abstract void onStop();

  /** The bracelet started a run. */
  public void onRun() {
    onStart();
  }

  /** The bracelet started a walk. */
  public void onWalk() {
    onStart();
  }

  /** The bracelet started a cycling sport. */
  public void onCycling() {
    onStart();
  }

  /** The bracelet ended its sport. */
  public void onSportEnd() {
    onStop();
  }
}
