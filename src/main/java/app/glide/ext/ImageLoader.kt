/*
 * Wraps Glide calls that take an optional placeholder, an error image or a circle crop.
 */
package app.glide.ext

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads images into ImageViews with Glide. A resource id of 0 means none. */
object ImageLoader {

    @JvmStatic
    fun loadUrl(view: ImageView, url: String?, placeholderRes: Int) {
        // Glide.with(view) ties the request to the lifecycle of the view's host.
        Glide.with(view).load(url).placeholder(placeholderRes).into(view)
    }

    @JvmStatic
    fun loadUri(view: ImageView, uri: Uri?, errorRes: Int, placeholderRes: Int) {
        Glide.with(view).load(uri).placeholder(placeholderRes).error(errorRes).into(view)
    }

    @JvmStatic
    fun loadCircleUrl(view: ImageView, url: String?, placeholderRes: Int) {
        // circleCropTransform crops the loaded image to a circle before it is shown.
        Glide.with(view).load(url).placeholder(placeholderRes)
            .apply(RequestOptions.circleCropTransform()).into(view)
    }
}
