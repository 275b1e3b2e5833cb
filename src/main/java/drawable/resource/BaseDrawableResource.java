/*
 * Base Glide resource that holds one non-null Drawable. get hands out a fresh drawable from the
 * constant state when there is one, so callers each get their own instance over shared state.
 * initialize prepares the bitmap for drawing: the bitmap itself for a BitmapDrawable, or the first
 * frame for a GifDrawable.
 */
package drawable.resource;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public abstract class BaseDrawableResource<T extends Drawable> implements Resource<T>, Initializable {
  public final T drawable;

  public BaseDrawableResource(T drawable) {
    // A null drawable is rejected here by Glide's Preconditions, which throws.
    this.drawable = Preconditions.checkNotNull(drawable);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public final T get() {
    Drawable.ConstantState constantState = drawable.getConstantState();
    if (constantState == null) {
      // A drawable without constant state cannot be copied, so every caller shares this same
      // instance.
      return drawable;
    } else {
      return (T) constantState.newDrawable();
    }
  }

  @Override
  public void initialize() {
    // Drawable types other than these two need no preparation and are left untouched.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof GifDrawable) {
      ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
    }
  }
}
