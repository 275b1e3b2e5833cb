/* Stand-in for CameraX (not served by any registry): only the members this app calls. This device stand-in has no camera. */
package androidx.camera.core;

/** Something a camera is used for (preview, capture). */
public abstract class UseCase {
}
