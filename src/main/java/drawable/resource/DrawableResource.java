/*
 * Concrete Glide resource for a plain Drawable. It has a null-tolerant factory and reports the
 * drawable's runtime class. Its size is a byte estimate from the intrinsic dimensions, and
 * recycling is a no-op.
 */
package drawable.resource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableResource extends BaseDrawableResource<Drawable> {
  public DrawableResource(Drawable drawable) {
    super(drawable);
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public static Resource<Drawable> create(@Nullable Drawable drawable) {
    if (drawable != null) {
      return new DrawableResource(drawable);
    } else {
      return null;
    }
  }

  @SuppressWarnings({"unchecked", "RedundantCast"})
  @NonNull
  @Override
  public Class<Drawable> getResourceClass() {
    // Reports the actual runtime class, such as BitmapDrawable, cast to Class<Drawable>.
    return (Class<Drawable>)drawable.getClass();
  }

  @Override
  public int getSize() {
    // Estimates 4 bytes per pixel, so 100x50 gives 20000. Drawables with no intrinsic size report
    // -1, which can make the product zero or negative; for example, -1 times 50 times 4 is -200.
    // The max keeps the result at least 1.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
