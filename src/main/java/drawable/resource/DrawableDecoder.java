/*
 * Glide decoder from Drawable to Drawable that accepts every source and wraps it unchanged. width,
 * height and options are ignored, so no resizing takes place.
 */
package drawable.resource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
  @Nullable
  @Override
  public Resource<Drawable> decode(@NonNull Drawable source, int width, int height,
                                   @NonNull Options options) {
    // Returns null only if create receives null.
    return DrawableResource.create(source);
  }

  @Override
  public boolean handles(@NonNull Drawable source, @NonNull Options options) {
    return true;
  }
}
