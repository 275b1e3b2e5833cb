/*
 * TimeSource backed by System.currentTimeMillis; getInstance creates the instance on its first
 * call and returns that instance afterwards.
 */
package app.time;

public class SystemTimeSource implements TimeSource {

    public static SystemTimeSource instance;

    private SystemTimeSource() {
    }

    public static SystemTimeSource getInstance() {
        if (instance == null) {
            instance = new SystemTimeSource();
        }
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
