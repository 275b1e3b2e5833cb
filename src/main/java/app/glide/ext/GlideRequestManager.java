package app.glide.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g_2;
import com.bumptech.glide.manager.l_2;

/**
 * The overrides narrow the return types to GlideRequestBuilder. Their casts hold only while the
 * superclass builds instances of that class.
 */
public class GlideRequestManager extends g_2 {

    public GlideRequestManager(@NonNull com.bumptech.glide.c_2 glide,
                               @NonNull com.bumptech.glide.manager.g_2 requestTracker,
                               @NonNull l_2 treeNode,
                               @NonNull Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Bitmap> j() {
        return (GlideRequestBuilder<Bitmap>) super.j();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> p(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.p(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> q(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.q(string);
    }

    // Options of another type are wrapped so the stored options are always GlideRequestOptions.
    @Override
    public void v(@NonNull s0.d_2 requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.v(requestOptions);
        } else {
            super.v(new GlideRequestOptions().a(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> i(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(c, this, resourceClass, d);
    }
}
