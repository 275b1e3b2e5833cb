/* Stand-in for CameraX (not served by any registry): only the members this app calls. The stand-in device has a front and a back camera that see a plain grey scene. */
package androidx.camera.core;

/** A camera that use cases are bound to. */
public interface Camera {
}
