/*
 * Contract for watch-file codecs: read a file, replace its images from a preview bitmap, and write
 * it back.
 */
package com.talbeto.sdk.dial;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public interface WatchFileCodec {
    void splitImages(Bitmap preview);

    void readFile(@NonNull File watchFile) throws IOException;

    void writeFile(@NonNull File watchFile) throws IOException;
}
