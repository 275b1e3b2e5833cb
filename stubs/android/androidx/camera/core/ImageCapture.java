/* Stand-in for CameraX (not served by any registry): only the members this app calls. The stand-in device has a front and a back camera that see a plain grey scene. */
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * Takes pictures. Bound to a camera, a picture is a JPEG of the plain grey scene the stand-in camera
 * sees, written to the options' file or a new MediaStore entry; unbound, it fails with
 * {@link #ERROR_INVALID_CAMERA} through the callback.
 */
public final class ImageCapture extends UseCase {
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;
    public static final int ERROR_INVALID_CAMERA = 4;

    private ImageCapture() {
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (camera == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA,
                    "Not bound to a valid Camera [" + this + "]", null)));
            return;
        }
        // Unlike CameraX, which captures a frame from the camera and saves it off the calling
        // thread, this stub writes a fixed 64x48 grey JPEG at quality 90 synchronously inside
        // takePicture and only hands the callback to the executor.
        Uri saved = null;
        try {
            android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
            frame.eraseColor(android.graphics.Color.GRAY);
            java.io.OutputStream out;
            if (options.getFile() != null) {
                File dir = options.getFile().getParentFile();
                if (dir != null) dir.mkdirs();
                out = new java.io.FileOutputStream(options.getFile());
            } else {
                saved = options.getContentResolver().insert(options.getSaveCollection(), options.getContentValues());
                if (saved == null) throw new java.io.IOException("MediaStore refused the entry");
                out = options.getContentResolver().openOutputStream(saved);
            }
            try {
                frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (java.io.IOException | RuntimeException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write the picture: " + e, e)));
            return;
        }
        OutputFileResults results = new OutputFileResults(saved);
        executor.execute(() -> callback.onImageSaved(results));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /** Where a picture is written: a file, or a new MediaStore entry. */
    public static final class OutputFileOptions {
        private final File file;
        private final ContentResolver contentResolver;
        private final Uri saveCollection;
        private final ContentValues contentValues;

        OutputFileOptions(File file, ContentResolver resolver, Uri collection, ContentValues values) {
            this.file = file;
            this.contentResolver = resolver;
            this.saveCollection = collection;
            this.contentValues = values;
        }

        public File getFile() {
            return file;
        }

        public ContentResolver getContentResolver() {
            return contentResolver;
        }

        public Uri getSaveCollection() {
            return saveCollection;
        }

        public ContentValues getContentValues() {
            return contentValues;
        }

        public static final class Builder {
            private File file;
            private ContentResolver contentResolver;
            private Uri saveCollection;
            private ContentValues contentValues;

            public Builder(File file) {
                this.file = file;
            }

            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this.contentResolver = contentResolver;
                this.saveCollection = saveCollection;
                this.contentValues = contentValues;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, contentResolver, saveCollection, contentValues);
            }
        }
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
