package app.glide.ext;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import b0.g_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Each override only calls the superclass and casts the result, so chained calls keep the
 * GlideRequestOptions type. The cast holds only while the superclass returns an instance of this
 * class. If it returns any other class, the call throws ClassCastException.
 */
public final class GlideRequestOptions extends s0.d_2 {

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions Z(@NonNull g_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.Z(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions d0(boolean skip) {
        return (GlideRequestOptions) super.d0(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull s0.a_2<?> other) {
        return (GlideRequestOptions) super.a(other);
    }

    @NonNull
    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        // Unlike the other overrides, clone carries no @NonNull.
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions d(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.d(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions e(@NonNull d0.c_2 strategy) {
        return (GlideRequestOptions) super.e(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions f(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions g(@DrawableRes int resId) {
        return (GlideRequestOptions) super.g(resId);
    }

    @NonNull
    @Override
    public GlideRequestOptions J() {
        return (GlideRequestOptions) super.J();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions K() {
        return (GlideRequestOptions) super.K();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions L() {
        return (GlideRequestOptions) super.L();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions M() {
        return (GlideRequestOptions) super.M();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions P(int width, int height) {
        return (GlideRequestOptions) super.P(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions Q(@DrawableRes int resId) {
        return (GlideRequestOptions) super.Q(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions R(@NonNull Priority priority) {
        return (GlideRequestOptions) super.R(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestOptions V(@NonNull b0.c_2<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.V(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions W(@NonNull b0.b_2 key) {
        return (GlideRequestOptions) super.W(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions X(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.X(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions Y(boolean flag) {
        return (GlideRequestOptions) super.Y(flag);
    }
}
