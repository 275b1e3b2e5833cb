package ble.device;

/**
 * Process-wide holder of the current ProtocolHandler.
 */
public final class AppController {
    private static final AppController INSTANCE = new AppController();

    private volatile ProtocolHandler protocolHandler;

    private AppController() {
    }

    public static AppController getInstance() {
        return INSTANCE;
    }

    public ProtocolHandler getProtocolHandler() {
        return protocolHandler;
    }

    public void setProtocolHandler(ProtocolHandler protocolHandler) {
        this.protocolHandler = protocolHandler;
    }
}
