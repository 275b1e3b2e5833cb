package app.system

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/**
 * Bitmap operations of the custom watch-face screens: recolouring the time/text images, scaling a
 * wallpaper to the watch's size, and drawing the text layer over the background.
 */
object BitmapHelper {

    /**
     * A copy of [bitmap] whose opaque pixels take [color] (alpha kept), as the watch draws its
     * text; null when [bitmap] is null.
     */
    @JvmStatic
    fun tintBitmap(bitmap: Bitmap?, color: Int): Bitmap? {
        if (bitmap == null) return null
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        Canvas(result).drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }

    @JvmStatic
    fun tint(bitmap: Bitmap?, color: Int): Bitmap? = tintBitmap(bitmap, color)

    /** [bitmap] scaled to exactly [width] x [height] pixels. */
    @JvmStatic
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    /**
     * [foreground] drawn over [background] (both from the top-left corner) in a new bitmap of the
     * background's size; null without a background, a plain copy of it without a foreground.
     */
    @JvmStatic
    fun mergeBitmap(background: Bitmap?, foreground: Bitmap?): Bitmap? {
        if (background == null) return null
        val result = Bitmap.createBitmap(background.width, background.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(background, 0f, 0f, null)
        if (foreground != null) {
            canvas.drawBitmap(foreground, 0f, 0f, null)
        }
        return result
    }

    @JvmStatic
    fun mergeBitmaps(background: Bitmap?, foreground: Bitmap?): Bitmap? = mergeBitmap(background, foreground)
}
