/*
 * Narrows Glide's RequestOptions so every chained option call returns GlideRequestOptions,
 * matching what GlideRequestBuilder accepts. Each method forwards to RequestOptions and casts the
 * result, which relies on the parent returning this instance or a copy of the same class.
 * GlideRequestManager stores options only in this form, wrapping other options through apply.
 */
package app.glide.ext;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Sets the bitmap transformation for every image these options are applied to.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        // True moves animated resource decoding onto Glide's separate animation executor pool.
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Copies in settings from other; where both set the same option, the value from other is
        // kept.
        return (GlideRequestOptions) super.apply(other);
    }

    @NonNull
    @Override
    public GlideRequestOptions autoClone() {
        // After this, any change returns a modified copy instead of altering these options, so
        // shared defaults stay as they were.
        return (GlideRequestOptions) super.autoClone();
    }

    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        // Returns an unlocked copy of the same class, so it can be changed even when the source is
        // locked.
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions decode(@NonNull Class<?> clazz) {
        // Sets the class the resource is decoded into.
        return (GlideRequestOptions) super.decode(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses what is written to and read from the disk cache.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Decides how the image is scaled down while decoding.
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions error(@DrawableRes int resId) {
        // Drawable resource shown when the load fails.
        return (GlideRequestOptions) super.error(resId);
    }

    @NonNull
    @Override
    public GlideRequestOptions lock() {
        // Freezes these options; a later change throws instead of altering shared state, unless
        // autoClone is on.
        return (GlideRequestOptions) super.lock();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        // Applied only to resource types Glide can transform, without failing for others.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions override(int width, int height) {
        // Pixel target; override(64, 64) decodes for a 64 by 64 target.
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions placeholder(@DrawableRes int resId) {
        // Drawable resource shown while the load is in progress.
        return (GlideRequestOptions) super.placeholder(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions priority(@NonNull Priority priority) {
        // Orders this load relative to others waiting in the queue.
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a typed value under the Option key for decoders that recognise it.
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions signature(@NonNull Key key) {
        // Becomes part of the cache key, so changing it forces a fresh load.
        return (GlideRequestOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Same 0 to 1 range as the builder: 0.25 on a 400 by 400 target loads at 100 by 100.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        // True skips the memory cache only; disk caching is set separately.
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }
}
