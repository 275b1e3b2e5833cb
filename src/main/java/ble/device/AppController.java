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

    /**
     * Sends what was queued for the watch while the link was not ready.
     */
    public void execute() {
        CommandBuffer.getInstance().onReady();
    }
}
