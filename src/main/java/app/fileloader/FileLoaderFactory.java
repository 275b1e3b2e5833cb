/*
 * A Glide decoder that accepts a File and returns it unread, wrapped in a FileResource, so a
 * File-typed load gets the same file object back.
 */
package app.fileloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileLoaderFactory implements ResourceDecoder<File, File> {
    /**
     * Ignores width, height and options and wraps the file unchanged in a FileResource.
     */
    @Override
    public Resource<File> decode(@NonNull File source, int width, int height, @NonNull Options options) {
        return new FileResource(source);
    }

    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        // Returning true unconditionally makes this decoder claim every File source, whatever the
        // options.
        return true;
    }
}
