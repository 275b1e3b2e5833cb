package event;

/**
 * The bracelet's answer to the GPS sport state query: whether a sport is running and the GPS
 * scheme it uses.
 */
public class DeviceSportStatusEvent {
    public final boolean hasSport;
    public final int gpsScheme;

    public DeviceSportStatusEvent(boolean hasSport, int gpsScheme) {
        this.hasSport = hasSport;
        this.gpsScheme = gpsScheme;
    }
}
