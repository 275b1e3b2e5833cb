package app.glide.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Every override calls the superclass and casts the result, so chaining keeps the
 * GlideRequestBuilder type and its TranscodeType. The casts are unchecked for the generic
 * argument. They hold only when the superclass returns an instance of this class; any other class
 * throws ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType> extends f_2<TranscodeType> {

    /**
     * Arguments go to the superclass unchanged; this class adds no state.
     */
    public GlideRequestBuilder(@NonNull com.bumptech.glide.c_2 glide,
                               @NonNull g_2 requestManager,
                               @NonNull Class<TranscodeType> transcodeClass,
                               @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> e(@NonNull d0.c_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.e(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> f(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> g(@DrawableRes int resId) {
        return (GlideRequestBuilder<TranscodeType>) super.g(resId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> r0(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.r0(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> s0(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.s0(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> t0(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.t0(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> K() {
        return (GlideRequestBuilder<TranscodeType>) super.K();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> L() {
        return (GlideRequestBuilder<TranscodeType>) super.L();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> M() {
        return (GlideRequestBuilder<TranscodeType>) super.M();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> P(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.P(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> Q(@DrawableRes int resId) {
        return (GlideRequestBuilder<TranscodeType>) super.Q(resId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> R(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.R(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> V(@NonNull b0.c_2<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.V(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> W(@NonNull b0.b_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.W(key);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> X(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.X(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> Y(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.Y(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> Z(@NonNull b0.g_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.Z(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> d0(boolean skip) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(skip);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> e0(@Nullable s0.c_2<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(listener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull s0.a_2<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.a(options);
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> d(@NonNull Class<?> clazz) {
        return (GlideRequestBuilder<TranscodeType>) super.d(clazz);
    }
}
