/* Stand-in for CameraX (not served by any registry): only the members this app calls. This device stand-in has no camera. */
package androidx.camera.core;

/** A camera that use cases are bound to. */
public interface Camera {
}
