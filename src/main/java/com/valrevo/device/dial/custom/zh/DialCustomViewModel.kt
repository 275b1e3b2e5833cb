/*
 * Drives a custom watch-face editor for one dial at a time. It downloads the dial's background and
 * text images into a cache folder, then loads them together with a source binary into memory as
 * bitmaps and bytes. From there the data can be merged into a preview, passed to DeviceManager for
 * syncing, or saved. Saving writes the cover and background bitmaps to the cache first, then
 * either updates a SharedPreferences list for visitors or uploads both images and posts a save
 * request for signed-in users. Every file helper reads the dial passed to setDial, so setDial must
 * run before any of them.
 */
package com.valrevo.device.dial.custom.zh

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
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
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.renrolin.aqfit.R
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import com.valrevo.device.dial.custom.zh.bean.SaveDialCustomBody
import com.valrevo.download.DownloadModel
import com.valrevo.frame.Constants
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.user.UserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.LinkedHashMap
import javax.inject.Inject
import kotlin.Triple

/**
 * dial is lateinit, so getDialData and every cache-file helper throws
 * UninitializedPropertyAccessException until setDial has been called.
 */
class DialCustomViewModel @Inject constructor(
    private val app: Application,
    model: DialCustomModel,
    private val downloadModel: DownloadModel,
    private val userModel: UserModel
) : BaseViewModel<DialCustomModel>(app, model) {
    companion object {
        /**
         * Subclassing TypeToken keeps the generic List<GetDialWallpaperData> type at runtime, so
         * Gson can rebuild the cached dial list in updateLocalCache.
         */
        private class DialWallpaperListType : TypeToken<List<GetDialWallpaperData>>()
    }

    private val dialModel: DialCustomModel = model

    private lateinit var dial: GetDialWallpaperData
    /**
     * All per-dial files (source, background, text and cover) are named inside this subfolder;
     * downloadDialResource creates it when it is missing.
     */
    private val cacheDir: File =
        File(app.externalCacheDir?.absolutePath + File.separator + "zh_custom_dial")

    /*原始表盘数据*/
    private var sourceBytes: ByteArray? = null

    // 背景Bitmap
    private var backgroundBitmap: Bitmap? = null

    // 文本Bitmap
    private var textBitmap: Bitmap? = null

    // 封面Bitmap
    private var coverBitmap: Bitmap? = null


    /**
     * Holds the overall download percentage, 0 to 100, across all files of one download call, not
     * per file.
     */
    private val progress: MutableLiveData<Int> = MutableLiveData()
    /**
     * Posts true once the last file of a download has been written, and false when a fetch or a
     * write fails.
     */
    private val downloadResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Hex colour string later split by parseColorRgb; generateDialData replaces it with the dial's
     * colour, or white when the dial has none.
     */
    private var color: String = "#FFFFFF"

    /**
     * 背景文件已准备
     */
    fun isBackgroundReady(): Boolean = !userModel.isVisitor || getBackgroundFile().exists()


    /**
     * 文本数据已准备
     */
    fun isTextReady(): Boolean = getTextFile().exists()

    /**
     * 表盘数据已准备
     */
    fun isDialDataReady(): Boolean = !(!getSourceFile().exists() || !getBackgroundFile().exists()
            || !getTextFile().exists())

    /**
     * 根据背景图裁切文本图
     *
     * @param file
     * @param call
     */
    fun cropBitmap(file: File, call: (bgPath: String, textPath: String, data: GetDialWallpaperData) -> Unit) {
        // Nothing happens, not even a toast, when the dial has no style image.
        launch {
            if (getDialData().styleImg == null) return@launch
            val bgPath = withContext(Dispatchers.IO) {
                val originalBitmap = ImageUtils.getBitmap(file) ?: return@withContext null
                // Images smaller than 360 wide or 400 high are rejected; the null path makes the
                // code below show the re-crop toast.
                if (originalBitmap.width < 360 || originalBitmap.height < 400) {
                    return@withContext null
                }
                // Corners are rounded with a 50 px radius, and the result goes to a new
                // timestamped PNG in the external cache root rather than in cacheDir, so repeated
                // crops never overwrite each other.
                val roundedBitmap = ImageUtils.toRoundCorner(originalBitmap, 50f)
                val rawFile = File(getAppContext().externalCacheDir, "dial_bg_${Date().time}.png")
                return@withContext if (ImageUtils.save(
                        roundedBitmap, rawFile, Bitmap.CompressFormat.PNG
                    )
                ) {
                    rawFile.absolutePath
                } else {
                    null
                }
            }

            val textPath = getTextFile()
            // The callback runs only when the new background was saved and the downloaded text
            // image is already on disk.
            if (bgPath == null || !textPath.exists()) {
                getAppContext().showToastResource(R.string.toast_recrop_image)
            } else {
                call(bgPath, textPath.absolutePath, getDialData())
            }
        }
    }

    /**
     * 文本
     * @return
     */
    fun getTextFile() = File(cacheDir, "${getDialData().id}&${getDialData().customWatchId}_TEXT.png")

    /**
     * 背景图
     * @return
     */
    fun getBackgroundFile() = File(cacheDir, "${getDialData().id}&${getDialData().customWatchId}_BG.png")

    /**
     * 源文件
     * @return
     */
    fun getSourceFile() = File(cacheDir, "${getDialData().id}&${getDialData().customWatchId}_SOURCE.bin")

    /**
     * 封面图
     * @return
     */
    fun getCoverFile() = File(cacheDir, "${getDialData().id}&${getDialData().customWatchId}_COVER.png")

    /**
     * 下载
     *
     * @param map
     */
    suspend fun download(map: Map<String, File>) {
        // Every body is fetched before any byte is written, so the content lengths can be summed
        // into one total and the percentage covers all files together.
        withContext(Dispatchers.IO) {
            var total = 0L
            var downloaded = 0L
            val responseBodyMap = mutableMapOf<String, ResponseBody>()
            try {
                for ((k, v) in map) {
                    val body = downloadModel.fetchBody(k)
                    total += body.contentLength()
                    responseBodyMap[k] = body
                }
            } catch (e: Exception) {
                // If any fetch throws, the bodies already opened are closed, false is posted and
                // nothing is written.
                Logger.error("下载异常")
                responseBodyMap.values.forEach { it.close() }
                downloadResult.postValue(false)
                return@withContext
            }
            var index = 0
            for ((k, v) in responseBodyMap) {
                val responseBody = v
                val inputStream = responseBody.byteStream()
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(map[k])
                    val buf = ByteArray(1024)

                    var len: Int
                    var progress = 0

                    while (inputStream.read(buf).also { len = it } != -1) {
                        outputStream.write(buf, 0, len)
                        downloaded += len
                        // Worked example: for bodies of 1500 and 500 bytes the total is 2000, so
                        // after the first 1024-byte read p = 51; a value is posted only when the
                        // whole percentage changes.
                        val p = (downloaded * 100 / total).toInt()
                        if (p != progress) {
                            progress = p
                            getProgress().postValue(p)
                        }
                    }
                    // index counts finished files, and true is posted only after the last entry of
                    // the map. A failure posts false, but the loop still goes on to the remaining
                    // files.
                    index++
                    if (index == responseBodyMap.size) {
                        downloadResult.postValue(true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error("下载异常->${Unit}")
                    downloadResult.postValue(false)
                } finally {
                    Logger.info("下载结束")
                    // Each file's streams are flushed and closed whether its copy succeeded or
                    // failed.
                    outputStream?.flush()
                    outputStream?.close()
                    inputStream.close()
                }
            }
        }
    }

    /**
     * 准备源文件
     */
    fun prepareSourceFile(call: (path: String?, file: File) -> Unit) {
        // 预设置源文件存放路径
        val sourceFile = getSourceFile()
        // 如果原始数据文件已存在，则直接删除，无用
        if (sourceFile.exists()) {
            // Any stale source file is removed before the caller gets the dial's watchPath and the
            // target file, so isDialDataReady stays false until the caller has written the file
            // again.
            sourceFile.delete()
        }
        // 调用方法获取原始数据
        call(getDialData().watchPath, sourceFile)
    }

    /**
     * 下载数据
     */
    fun downloadDialResource() {
        launch(true) {
            // Both the background and style URLs must be present, otherwise no download starts and
            // no result is posted.
            if (getDialData().backgroundImg == null || getDialData().styleImg == null) return@launch
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val map = LinkedHashMap<String, File>()
            // 生成表盘背景保存路径
            val backgroundFile = getBackgroundFile()
            // 如果游客用户已经缓存表盘数据，则不再需要下载
            if (userModel.isVisitor) {
                // A visitor re-downloads the background only when its address contains "http". A
                // file URI written by updateLocalCache fails this check, so the locally saved
                // background is kept.
                if (getDialData().backgroundImg?.contains("http") == true) {
                    // 如果缓存存在，则先删除
                    if (backgroundFile.exists()) {
                        backgroundFile.delete()
                    }
                    map[getDialData().backgroundImg!!] = backgroundFile
                }
            } else {
                // 如果是用户，则每次都需要强制下载最新表盘数据
                if (backgroundFile.exists()) {
                    backgroundFile.delete()
                }
                // Signed-in users always replace the cached background with the server copy.
                map[getDialData().backgroundImg!!] = backgroundFile
            }
            // 生成表盘文本数据保存路径
            val textFile = getTextFile()
            // 如果表盘文本数据已存在，则先删除
            if (textFile.exists()) {
                textFile.delete()
            }
            // The text image is always re-downloaded. The LinkedHashMap keeps insertion order, so
            // the background is written before the text image.
            map[getDialData().styleImg!!] = textFile
            // 下载数据
            download(map)
        }
    }

    /**
     * 生成表盘数据
     *
     * @param action
     */
    fun generateDialData(action: () -> Unit = {}) {
        // Files are read off the main thread. Any missing file leaves its field without data, and
        // pushToDevice then does nothing.
        launch {
            withContext(Dispatchers.IO) {
                // 加载原始表盘数据
                sourceBytes = FileIOUtils.readFile2BytesByChannel(getSourceFile())
                // 加载背景Bitmap
                setBackgroundBitmap(ImageUtils.getBitmap(getBackgroundFile()))
                // 加载文本Bitmap
                setTextBitmap(ImageUtils.getBitmap(getTextFile()))
                // 加载封面Bitmap
                setCoverBitmap(ImageUtils.getBitmap(getCoverFile()))
            }
            // 设置文本颜色
            setColor(
                getDialData().color ?: "#FFFFFF"
            )
            // action runs only after every field has been loaded and the colour has been set.
            action()
        }
    }

    /**
     * 生成缩略图
     */
    fun generateEffect(callback: (Bitmap?) -> Unit) {
        launch {
            val bitmap = withContext(Dispatchers.IO) {
                // Overlays the text bitmap on the background bitmap off the main thread; the
                // callback gets whatever mergeBitmaps returns, which may be null.
                BitmapHelper.mergeBitmaps(getBackgroundBitmap(), getTextBitmap())
            }
            callback(bitmap)
        }
    }

    fun getAppContext(): Application = app

    fun parseColorRgb(): Triple<Int, Int, Int> {
        // Worked example: "#FF8000" parses to 0xFFFF8000, giving the triple (255, 128, 0); any
        // alpha byte is dropped. Color.parseColor throws IllegalArgumentException for strings it
        // cannot read.
        val parsedColor = Color.parseColor(color)
        return Triple(
            parsedColor shr 16 and 0xFF, parsedColor shr 8 and 0xFF, parsedColor and 0xFF
        )
    }

    /**
     * 创建文件
     * @return
     */
    fun createOutputFile(): File {
        // Example name: dial id 7 gives "7_CUSTOM_BG_<millis>.png". Only the path is built here;
        // the image file itself is not created.
        val fileName = "${getDialData().id}_CUSTOM_BG_${Date().time}.png"

        // On API 29 and later the path is a folder named after the app under the public Downloads
        // directory; older versions use the app's external cache.
        val rawFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 沙盒外存储
            val mediaFile = File(
                (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                        + File.separator + getAppContext().getString(R.string.app_name))
            )
            if (!mediaFile.exists()) {
                mediaFile.mkdirs()
            }
            // An empty .nomedia file tells media scanners to skip this folder, so the exported
            // images do not show up in gallery apps.
            val noMedia = File(mediaFile, ".nomedia")
            // 避免媒体扫描
            if (!noMedia.exists()) {
                noMedia.createNewFile()
            }
            // 文件
            File(mediaFile, fileName)
        } else {
            // 沙盒内存储
            File(getAppContext().externalCacheDir, fileName)
        }
        return rawFile
    }

    fun getFileUri(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= 24) {
            // 使用 FileProvider 获取文件的 content:// URI
            FileProvider.getUriForFile(context, "com.renrolin.aqfit.fileProvider", file)
        } else {
            // 使用 file:// URI
            Uri.fromFile(file)
        }
    }


    fun getCoverBitmap(): Bitmap? = coverBitmap
    fun getCacheDir(): File = cacheDir
    fun getDialData(): GetDialWallpaperData = dial
    fun getBackgroundBitmap(): Bitmap? = backgroundBitmap
    fun getTextBitmap(): Bitmap? = textBitmap
    fun getDownloadModel(): DownloadModel = downloadModel
    fun getDownloadResult(): MutableLiveData<Boolean> = downloadResult
    fun getDialModel(): DialCustomModel = dialModel
    fun getProgress(): MutableLiveData<Int> = progress
    fun getColor(): String = color
    fun getUserModel(): UserModel = userModel

    fun setCoverBitmap(coverBitmap: Bitmap?) {
        this.coverBitmap = coverBitmap
    }

    /**
     * Must be called before any method that reads getDialData, since every cache file name is
     * built from this dial's id and customWatchId.
     */
    fun setDial(dial: GetDialWallpaperData) {
        this.dial = dial
    }

    fun setBackgroundBitmap(backgroundBitmap: Bitmap?) {
        this.backgroundBitmap = backgroundBitmap
    }

    fun setTextBitmap(textBitmap: Bitmap?) {
        this.textBitmap = textBitmap
    }

    fun setColor(color: String) {
        this.color = color
    }

    /**
     * 推送至设备
     */
    fun pushToDevice() {
        // The fields are copied to locals so the null checks smart-cast. The push is skipped
        // silently unless the source bytes and both bitmaps are loaded.
        val bytes = sourceBytes
        val bgBitmap = backgroundBitmap
        val textBitmap = textBitmap
        if (bytes != null && bgBitmap != null && textBitmap != null) {
            val triple = parseColorRgb()
            // 推至设备
            DeviceManager.getInstance(app).syncWatchFaceImage(
                bytes, triple.first, triple.second, triple.third, bgBitmap, textBitmap
            )
        }
    }


    /**
     * 保存
     */
    fun save(call: (data: GetDialWallpaperData?) -> Unit, error: (e: Throwable) -> Unit) {
        launch(true, {
            // 游客模式：直接保存，无需网络传输。否则进行网络传输
            val coverFile = getCoverFile()
            val backgroundFile = getBackgroundFile()

            // Both bitmaps are written as PNG into the dial's cache files, so the background file
            // now holds the edited image instead of the downloaded one.
            val result = withContext(Dispatchers.IO) {
                // 首先保存Bitmap至本地缓存
                return@withContext ImageUtils.save(
                    getCoverBitmap(), coverFile, Bitmap.CompressFormat.PNG
                ) to ImageUtils.save(
                    getBackgroundBitmap(), backgroundFile, Bitmap.CompressFormat.PNG
                )
            }
            // Both writes must succeed; otherwise a toast is shown and error is called without
            // touching the network or the preferences.
            if (!result.first || !result.second) {
                app.showToastResource(R.string.toast_save_failure)
                error(Throwable(app.getString(R.string.toast_save_failure)))
                return@launch
            }

            if (userModel.isVisitor) {
                // 游客模式：仅保存本地缓存
                updateLocalCache(coverFile, backgroundFile, call, error)
            } else {
                // 用户模式：网络保存
                uploadDialResource(coverFile, backgroundFile, call, error)
            }
        }, { e ->
            app.showToastResource(R.string.toast_save_failure)
            // Failure handler for the whole block: any exception thrown above, including those
            // from uploadDialResource, ends up here.
            Logger.error(e)
            error(e)
        })
    }

    /**
     * The preferences key is built from the user id and the device id, so each user and watch pair
     * keeps its own cached dial list.
     */
    private fun updateLocalCache(
        coverFile: File, backgroundFile: File, call: (data: GetDialWallpaperData?) -> Unit, error: (e: Throwable) -> Unit
    ) {
        // 本地缓存key
        val key = Constants.WallpaperDialKeys.zhKey(
            userModel.getUserId(), userModel.deviceId
        )
        // 本地缓存数据
        // 表盘缓存集合
        val cacheList: List<GetDialWallpaperData>? =
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString(key))) {
                // The stored JSON is parsed only when the key holds a non-empty string; otherwise
                // the list stays null.
                DeviceUtils.getGson().fromJson(SPUtils.getInstance().getString(key), DialWallpaperListType().type)
            } else null
        var dialData: GetDialWallpaperData? = null
        // The entry is matched on both id and customWatchId and changed in place, so the list
        // written back carries the new paths and colour. When nothing matches, call receives null.
        cacheList?.find { it.id == getDialData().id && it.customWatchId == getDialData().customWatchId }?.let {
            dialData = it
            // toURI produces "file:" URIs, which downloadDialResource later treats as local
            // because they do not contain "http".
            it.coverImg = "${coverFile.toURI()}"
            it.backgroundImg = "${backgroundFile.toURI()}"
            it.color = getColor()
        }
        // The whole list is written back, even when no entry matched.
        SPUtils.getInstance().put(key, DeviceUtils.getGson().toJson(cacheList))
        call(dialData)
    }

    private suspend fun uploadDialResource(
        coverFile: File, backgroundFile: File, call: (data: GetDialWallpaperData?) -> Unit, error: (e: Throwable) -> Unit
    ) {
        // The cover is uploaded first and then the background, each as a multipart part named
        // "file"; the returned data is used as the stored image address.
        val coverBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), coverFile)
        val coverPart = MultipartBody.Part.createFormData(
            "file", coverFile.name, coverBody
        )
        val coverRes: BaseResponse<String> = getDialModel().feedbackImgUpload(coverPart)
        val backgroundBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), backgroundFile)
        val backgroundPart = MultipartBody.Part.createFormData(
            "file", backgroundFile.name, backgroundBody
        )
        val backgroundRes: BaseResponse<String> =
            getDialModel().feedbackImgUpload(backgroundPart)
        // An empty URL from either upload throws here, so the error handler of save runs.
        if (TextUtils.isEmpty(backgroundRes.data)) {
            throw IllegalStateException(app.getString(R.string.toast_save_failure))
        }
        if (TextUtils.isEmpty(coverRes.data)) {
            throw IllegalStateException(app.getString(R.string.toast_save_failure))
        }
        // The save request combines the dial's ids, the session user id, the two uploaded
        // addresses and the current colour.
        val body = SaveDialCustomBody(
            getDialData().customWatchId,
            UserSession.getUserId(),
            getDialData().id,
            backgroundRes.data!!,
            coverRes.data!!,
            getColor()
        )
        val res: BaseResponse<*> = dialModel.saveCustomWatchWallpaper(body)
        // On success the in-memory dial takes the new colour and server addresses, so a later
        // downloadDialResource fetches the saved background; otherwise error gets the server
        // message.
        if (res.isSuccess()) {
            getDialData().color = getColor()
            getDialData().backgroundImg = backgroundRes.data
            getDialData().coverImg = coverRes.data
            call(getDialData())
        } else {
            error(Throwable(res.message))
        }
    }
}
