package event;

/**
 * The bracelet's answer to an AGPS prepare request: whether it wants new AGPS data.
 */
public class AGpsPrepareStatusEvent {
    public final boolean isSupport;

    public AGpsPrepareStatusEvent(boolean isSupport) {
        this.isSupport = isSupport;
    }
}
