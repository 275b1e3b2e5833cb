package com.valrevo.dial

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/*
 * Picking a photo from the gallery and cropping it, for the photo-dial tests (E5, E6).
 */

/**
 * FileProvider keeps the folders of its paths file, read on first use, in a static cache. Robolectric
 * gives each test new data folders but keeps the loaded class, so a later test's files would lie outside
 * the roots cached for an earlier one ("Failed to find configured root"). Called before each test.
 */
fun forgetFileProviderRoots() {
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    (cache.get(null) as MutableMap<*, *>).clear()
}

private var nextMediaId = 41

/** A [width] x [height] picture of one [colour] in the gallery: the media store's Uri, whose content is the PNG. */
fun galleryPhoto(width: Int, height: Int, colour: Int): Uri {
    val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    val uri = Uri.parse("content://media/external/images/media/${nextMediaId++}")
    shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
    return uri
}

/**
 * Taps [button] on [screen], answers the picker it opens with [photo], and runs the crop screen (the uCrop
 * stand-in) the app starts next, handing its result back. Returns the crop's result code.
 */
fun pickAndCrop(screen: Activity, button: View, photo: Uri): Int {
    tap(button)
    val pick = startedForResult(screen) { it.action == Intent.ACTION_PICK }
    shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
    val crop = startedForResult(screen) { it.component?.className == UCropActivity::class.java.name }
    val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
    val result = shadowOf(cropScreen).resultIntent
    check(shadowOf(cropScreen).resultCode == Activity.RESULT_OK) { "the crop failed: " + UCrop.getError(result) }
    shadowOf(screen).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, result)
    return shadowOf(cropScreen).resultCode
}

/**
 * Draws [activity]'s window once on the main thread. With native graphics, a test whose first drawing
 * happened elsewhere aborted the JVM ("JniConstants: Class not found: java/nio/FloatBuffer").
 */
fun drawOnce(activity: Activity) {
    layOut(activity)
    activity.window.decorView.draw(android.graphics.Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
}
