package app.time;

/**
 * Source of the current wall-clock time, so callers can be given another clock than the system one.
 */
public interface TimeSource {

    long currentTimeMillis();
}
