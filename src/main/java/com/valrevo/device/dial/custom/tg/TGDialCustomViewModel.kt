/*
 * Downloads a watch dial's background and text images into a cache folder, decodes them into
 * bitmaps, and merges them into a preview. It also crops a user picture to the screen's shape and
 * saves the finished cover and background. `dial` must be assigned first, because every cache file
 * name is built from its `id` and `customWatchId`. `generateDialData` fills the three bitmaps,
 * which `generateEffect`, `provideSourceAndBg` and `save` then read. Visitors have their saved
 * images written to a locally stored list, while signed-in users upload both images and save a
 * server record.
 */
package com.valrevo.device.dial.custom.tg

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import app.chart.DeviceUtils
import app.system.BitmapHelper
import app.usersession.UserSession
import app.util.showToastResource
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.SaveTGDialCustomBody
import com.valrevo.download.DownloadModel
import com.valrevo.frame.Constants
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TGDialCustomViewModel @Inject constructor(
    val app: Application,
    val model: TGDialCustomModel,
    val downloadModel: DownloadModel,
    val userModel: UserModel,
    private val deviceStateModel: DeviceStateModel
) :
    BaseViewModel<TGDialCustomModel>(app, model) {

    /**
     * Filled by generateDialData from the cached files and read by generateEffect,
     * provideSourceAndBg and save; each stays null until generateDialData has run.
     */
    var bgBitmap: Bitmap? = null
    var textBitmap: Bitmap? = null
    var coverBitmap: Bitmap? = null

    /**
     * Must be assigned before any file helper, download, crop or save runs, or the lateinit access
     * throws.
     */
    lateinit var dial: GetTGDialWallpaperData
    /**
     * Holds the per-dial source, background, cover and text files; downloadDialResource creates it
     * when missing.
     */
    val dialDir = File("${app.externalCacheDir?.absolutePath}${File.separator}tg_custom_dial")
    /**
     * Overall percentage from 0 to 100 across all files of one download, not per file.
     */
    val progressLiveData = MutableLiveData<Int>()
    /**
     * Posted true only after every file is written; false is posted for a failed fetch or for each
     * file that fails while being written.
     */
    val downloadStateLiveData = MutableLiveData<Boolean>()
    /**
     * Defaults to white, is overwritten from dial.color by generateDialData, and is sent in the
     * save body.
     */
    var color = "#FFFFFF"
    /**
     * Read once at construction; screen size, corner radius and shape all come from it, with
     * fallbacks when it or a field is null.
     */
    private var globalConfig = deviceStateModel.globalConfig

    /**
     * The cover file is not part of this check, only the source, background and text files.
     */
    fun isDialCacheComplete(): Boolean {
        return getDialSourceFile().exists() && getDialBgFile().exists() && getDialTextFile().exists()
    }

    fun isTextFileReady() = getDialTextFile().exists()

    /**
     * Opens every response body before writing anything, so the total length of all files is known
     * before progress is computed.
     */
    private suspend fun download(downloadMap: Map<String, File>) {
        withContext(Dispatchers.IO) {
            var totalLength = 0L
            var readLength = 0L
            val responseBodyMap = mutableMapOf<String, ResponseBody>()
            try {
                downloadMap.keys.forEach { url ->
                    val responseBody = downloadModel.fetchBody(url)
                    totalLength += responseBody.contentLength()
                    responseBodyMap[url] = responseBody
                }
            } catch (e: Exception) {
                Logger.error("下载异常")
                responseBodyMap.values.forEach { it.close() }
                downloadStateLiveData.postValue(false)
                return@withContext
            }
            var downloadCount = 0
            // Each file has its own try, so a failure posts false and the loop goes on with the
            // next file.
            responseBodyMap.forEach { (url, body) ->
                val inputStream = body.byteStream()
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(downloadMap[url])
                    val buffer = ByteArray(1024)
                    var currentProgress = 0
                    while (true) {
                        val length = inputStream.read(buffer)
                        if (length == -1) break
                        outputStream?.write(buffer, 0, length)
                        readLength += length
                        // Progress counts bytes read across all files, e.g. with bodies of 300 and
                        // 700 bytes, 450 bytes read gives 45.
                        val progress = (readLength * 100 / totalLength).toInt()
                        // Posts only when the whole percentage changes, not once per 1 KB buffer.
                        if (progress != currentProgress) {
                            progressLiveData.postValue(progress)
                            currentProgress = progress
                        }
                    }
                    // Only files finished without an exception are counted, so true is posted only
                    // when all of them succeed.
                    downloadCount += 1
                    if(downloadCount == responseBodyMap.size) {
                        downloadStateLiveData.postValue(true)
                    }
                } catch (e: Exception) {
                    Logger.error("下载异常->${e.printStackTrace()}")
                    downloadStateLiveData.postValue(false)
                } finally {
                    Logger.debug("下载结束")
                    outputStream?.flush()
                    outputStream?.close()
                    inputStream.close()
                }
            }
        }
    }

    /**
     * Deletes any old source file and hands watchPath plus the empty target file to the caller,
     * who is left to fill it.
     */
    fun resetSourceFile(callback: (String?, File) -> Unit) {
        val sourceFile = getDialSourceFile()
        if (sourceFile.exists()) {
            sourceFile.delete()
        }
        callback.invoke(dial.watchPath, sourceFile)
    }

    fun downloadDialResource() {
        launch(true) {
            // Returns without posting any state if either image URL is null.
            val backgroundImg: String = dial.backgroundImg ?: return@launch
            val textImg: String = dial.styleImg ?: return@launch
            if (!dialDir.exists()) {
                dialDir.mkdirs()
            }
            val downloadMap = mutableMapOf<String, File>()
            val bgFile = getDialBgFile()
            var downloadBackground = false
            // For a visitor, a background that is not an http URL is kept on disk, since
            // updateSavedDial stores local file URIs. Signed-in users always download it again.
            if (userModel.isVisitor) {

                if (backgroundImg.startsWith("http")) {
                    if (bgFile.exists()) {
                        bgFile.delete()
                    }
                    downloadBackground = true
                }
            } else {
                if (bgFile.exists()) {
                    bgFile.delete()
                }
                downloadBackground = true
            }
            if (downloadBackground) {
                downloadMap[backgroundImg] = bgFile
            }
            // The text image is always deleted and downloaded again, whatever the user type.
            val textFile = getDialTextFile()
            if (textFile.exists()) {
                textFile.delete()
            }
            downloadMap[textImg] = textFile
            download(downloadMap)
        }
    }

    fun generateDialData(completed: () -> Unit = {}) {
        // Decoding runs on the IO dispatcher. color is set and completed runs only after all three
        // bitmaps are assigned.
        launch {
            withContext(Dispatchers.IO) {
                bgBitmap = ImageUtils.getBitmap(getDialBgFile())
                textBitmap = ImageUtils.getBitmap(getDialTextFile())
                coverBitmap = ImageUtils.getBitmap(getDialCoverFile())
            }
            color = dial.color ?: "#FFFFFF"
            completed.invoke()
        }
    }

    /**
     * Merges the background under the text layer off the main thread and passes the result to
     * callback, which may receive null.
     */
    fun generateEffect(callback: (Bitmap?) -> Unit) {
        launch(false) {
            showLoading()
            val bitmap = withContext(Dispatchers.IO) {
                BitmapHelper.mergeBitmap(bgBitmap, textBitmap)
            }
            hideLoading()
            callback.invoke(bitmap)
        }
    }

    /**
     * Accepts the picture only if it is at least the screen size, 360 by 400 with the fallbacks.
     * Otherwise, or when decoding or saving fails, a recrop toast is shown.
     */
    fun cropBitmap(file: File, callback: (String, String, GetTGDialWallpaperData) -> Unit) {
        launch {
            if (dial.styleImg == null) return@launch
            val sourcePath = withContext(Dispatchers.IO) {
                val bitmap = ImageUtils.getBitmap(file) ?: return@withContext null
                if (bitmap.width >= getScreenWidth() && bitmap.height >= getScreenHeight()) {
                    val newBitmap =
                        ImageUtils.toRoundCorner(bitmap, if (isCircularShape()) getScreenWidth().toFloat() / 2 else getCornerRadius())
                    // The timestamp in the name keeps each crop in its own file.
                    val roundCorner = File(app.externalCacheDir, "dial_bg_${Date().time}.png")
                    val success = ImageUtils.save(newBitmap, roundCorner, Bitmap.CompressFormat.PNG)
                    if (success) {
                        roundCorner.absolutePath
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            val textFile = getDialTextFile()
            if (sourcePath != null && textFile.exists()) {
                callback.invoke(sourcePath, textFile.absolutePath, dial)
            } else {
                app.showToastResource(R.string.toast_recrop_image)
            }
        }
    }

    /**
     * Falls back to 400 when the config or its screen height is missing.
     */
    fun getScreenHeight(): Int {
        return globalConfig?.deviceConfig?.screenHeight ?: 400
    }

    /**
     * Falls back to a radius of 50 when no corner value is configured.
     */
    fun getCornerRadius(): Float {
        return globalConfig?.deviceConfig?.corners?.toFloat() ?: 50f
    }

    /**
     * Falls back to 360 when no screen width is configured.
     */
    fun getScreenWidth(): Int {
        return globalConfig?.deviceConfig?.screenWidth ?: 360
    }

    /**
     * Only builds the path; the image file itself is not created here.
     */
    fun createCustomBgFile(): File {
        val fileName = "${dial.id}_CUSTOM_BG_${Date().time}.png"
        val file: File
        if (Build.VERSION.SDK_INT >= 29) {
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + app.getString(
                R.string.app_name
            )
            val dirFile = File(downloadsDir)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            // A .nomedia file keeps media scanners from indexing images in this folder.
            val noMediaFile = File(dirFile, ".nomedia")
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile()
            }
            file = File(dirFile, fileName)
        } else {
            // Below API 29 the file goes into the app's external cache instead of the public
            // Downloads folder.
            file = File(app.externalCacheDir, fileName)
        }
        return file
    }

    /**
     * Joining id and customWatchId with & gives each dial and custom-watch pair its own set of
     * cache files.
     */
    private fun getDialBgFile() = File(dialDir, "${dial.id}&${dial.customWatchId}_BG.png")

    fun getDialCoverFile() = File(dialDir, "${dial.id}&${dial.customWatchId}_COVER.png")

    private fun getDialSourceFile() = File(dialDir, "${dial.id}&${dial.customWatchId}_SOURCE.bin")

    fun getDialTextFile() = File(dialDir, "${dial.id}&${dial.customWatchId}_TEXT.png")

    /**
     * Does nothing unless both the background and text bitmaps are loaded, so callback may never
     * run.
     */
    fun provideSourceAndBg(callback: (String, Bitmap) -> Unit) {
        val bgBmp = bgBitmap
        val textBmp = textBitmap
        if (bgBmp != null && textBmp != null) {
            callback.invoke(getDialSourceFile().absolutePath, bgBmp)
        }
    }

    /**
     * From API 24 a FileProvider content URI is used, since file URIs cannot be shared with other
     * apps there; the authority must match the provider declared in the manifest.
     */
    fun getFileUri(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(context, "com.renrolin.aqfit.fileProvider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * Visitors need a local background file; signed-in users are always ready.
     */
    fun isReady(): Boolean {
        return if (userModel.isVisitor) {
            getDialBgFile().exists()
        } else {
            true
        }
    }

    /**
     * Compares case-insensitively; a missing shape counts as not circular.
     */
    fun isCircularShape(): Boolean {
        return "circular".equals(globalConfig?.deviceConfig?.shape, true)
    }

    /**
     * Both PNG writes must succeed before the visitor or upload path runs. The second block
     * receives any Throwable thrown in the first and reports it through the same toast and failure
     * callback.
     */
    fun save(success: (GetTGDialWallpaperData?) -> Unit, failure: (Throwable) -> Unit) {
        launch(true, {
            val coverFile = getDialCoverFile()
            val bgFile = getDialBgFile()
            var coverSave = false
            var bgSave = false
            withContext(Dispatchers.IO) {
                coverSave = ImageUtils.save(coverBitmap, coverFile, Bitmap.CompressFormat.PNG)
                bgSave = ImageUtils.save(bgBitmap, bgFile, Bitmap.CompressFormat.PNG)
            }
            if (coverSave && bgSave) {
                if (userModel.isVisitor) {
                    updateSavedDial(coverFile, bgFile, success, failure)
                } else {
                    uploadDialResource(coverFile, bgFile, success, failure)
                }
            } else {
                app.showToastResource(R.string.toast_save_failure)
                failure.invoke(Throwable(app.getString(R.string.toast_save_failure)))
            }
        }, {
            app.showToastResource(R.string.toast_save_failure)
            Logger.exception(it)
            failure.invoke(it)
        })
    }

    /**
     * Finds the stored entry that matches both id and customWatchId and points its images at the
     * local file URIs, then writes the whole list back under the same key.
     */
    private fun updateSavedDial(
        coverFile: File,
        bgFile: File,
        success: (GetTGDialWallpaperData?) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        val key = Constants.WallpaperDialKeys.tgKey(userModel.getUserId(), userModel.deviceId)
        val dataStr = SPUtils.getInstance().getString(key)
        val isEmpty = TextUtils.isEmpty(dataStr)
        var list: List<GetTGDialWallpaperData>? = null
        if (!isEmpty) {
            list = DeviceUtils.getGson().fromJson(dataStr, object : TypeToken<List<GetTGDialWallpaperData>>() {}.type)
        }
        // With no stored data or no match this is null; success is then called with null and
        // failure is never called.
        val targetDial: GetTGDialWallpaperData? = list?.firstOrNull {
            it.id == dial.id && it.customWatchId == dial.customWatchId
        }
        targetDial?.coverImg = coverFile.toURI().toString()
        targetDial?.backgroundImg = bgFile.toURI().toString()
        SPUtils.getInstance().put(key, DeviceUtils.getGson().toJson(list))
        success.invoke(targetDial)
    }

    /**
     * Uploads the cover and then the background one after the other, each as a multipart part
     * named file, and then saves a record that carries both returned URLs.
     */
    private suspend fun uploadDialResource(
        coverFile: File,
        bgFile: File,
        success: (GetTGDialWallpaperData?) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        val coverBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), coverFile)
        val coverPart = MultipartBody.Part.createFormData("file", coverFile.name, coverBody)
        val coverResponse = model.feedbackImgUpload(coverPart)

        val bgBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), bgFile)
        val bgPart = MultipartBody.Part.createFormData("file", bgFile.name, bgBody)
        val bgResponse = model.feedbackImgUpload(bgPart)
        // If either upload returns no URL, the method reports failure and returns.
        if (TextUtils.isEmpty(bgResponse.data) || TextUtils.isEmpty(coverResponse.data)) {
            app.showToastResource(R.string.toast_save_failure)
            failure.invoke(Throwable(app.getString(R.string.toast_save_failure)))
            return
        }
        val body = SaveTGDialCustomBody(dial.customWatchId, UserSession.getUserId(), dial.id, bgResponse.data!!, coverResponse.data!!, color)
        val saveResponse = model.saveTGCustomWatchWallpaper(body)
        if (saveResponse.isSuccess()) {
            // The in-memory dial is updated only after the server accepts the record, so a failed
            // save leaves it unchanged.
            dial.color = color
            dial.backgroundImg = bgResponse.data!!
            dial.coverImg = coverResponse.data!!
            success.invoke(dial)
        } else {
            failure.invoke(Throwable(saveResponse.message))
        }
    }
}
