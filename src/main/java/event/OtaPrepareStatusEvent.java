package event;

/**
 * The bracelet's answer to an OTA prepare request: status 0 means it can take the update.
 */
public class OtaPrepareStatusEvent {
    public final int status;

    public OtaPrepareStatusEvent(int status) {
        this.status = status;
    }
}
