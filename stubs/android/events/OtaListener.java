/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package events;

public interface OtaListener {
    void onStart();

    void onProgressChanged(int progress, float speed);

    void onCompleted();

    void onFailed();

    void onError(int errorCode, String message);
}
