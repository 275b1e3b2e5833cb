/* Stand-in for CameraX (not served by any registry): only the members this app calls. The stand-in device has a front and a back camera that see a plain grey scene. */
package androidx.camera.core;

/** Something a camera is used for (preview, capture). */
public abstract class UseCase {
    /** The camera this use case is bound to (ProcessCameraProvider.bindToLifecycle), null while unbound. */
    CameraSelector camera;

    /** Stand-in plumbing for ProcessCameraProvider (another package): binds or (null) unbinds the use case. */
    public void bindCamera(CameraSelector selector) {
        camera = selector;
    }
}
