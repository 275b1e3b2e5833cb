/* Stand-in for CameraX (not served by any registry): only the members this app calls. The stand-in device has a front and a back camera that see a plain grey scene. */
package androidx.camera.core;

/** Camera preview frames, shown on the surface the provider gives. */
public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
