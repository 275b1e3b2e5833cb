package event;

/**
 * The bracelet's answer to a watch-face install request: 0 allows the transfer, 1 means busy,
 * other values refuse it.
 */
public class WatchFacePrepareStatusEvent {
    public final int status;

    public WatchFacePrepareStatusEvent(int status) {
        this.status = status;
    }
}
