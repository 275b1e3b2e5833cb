package event;

/**
 * Posted when the bracelet starts or ends a GPS sport: status 1 run, 2 walk, 0 cycling, 3 end.
 */
public class GpsSportStartEvent {
    public final int status;

    public GpsSportStartEvent(int status) {
        this.status = status;
    }
}
