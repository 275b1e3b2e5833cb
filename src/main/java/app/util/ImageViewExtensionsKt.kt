/*
 * ImageView extensions that pass the view, source and resource ids straight to ImageLoader. Each
 * wrapper only adds a default of 0 for the placeholder where one is given.
 */
package app.util

import android.net.Uri
import android.widget.ImageView
import app.glide.ext.ImageLoader

fun ImageView.loadUrlImage(
        url: String,
        placeholderRes: Int = 0
) {
    ImageLoader.loadUrl(this, url, placeholderRes)
}

fun ImageView.loadUriImage(
        uri: Uri?,
        placeholderRes: Int,
        errorRes: Int
) {
    ImageLoader.loadUri(this, uri, errorRes, placeholderRes)
}

fun ImageView.loadCircleUrlImage(
        url: String,
        placeholderRes: Int = 0
) {
    ImageLoader.loadCircleUrl(this, url, placeholderRes)
}
