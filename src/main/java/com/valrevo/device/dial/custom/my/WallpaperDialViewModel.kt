/*
 * Edits a user wallpaper watch face held in `dial`. A picked image is cropped into a rounded
 * background, then the background and a cover PNG are saved into a per-dial cache folder. Visitors
 * get the edited dial written into shared preferences, while signed-in users upload both images
 * and save the dial record to the server. The layout setters change `dial` fields, and
 * applyWatchFaceLayout registers a device callback that sends text color, time position, top and
 * bottom content and the resized background to the watch. `dial` is lateinit, so it must be
 * assigned before any method that reads it.
 */
package com.valrevo.device.dial.custom.my

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import androidx.core.content.FileProvider

import app.chart.DeviceUtils
import app.system.BitmapHelper
import app.usersession.UserSession
import app.util.showToastResource

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.google.gson.reflect.TypeToken
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.custom.my.bean.SaveDialWallpaperBody
import com.valrevo.download.DownloadModel
import com.valrevo.frame.Constants
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.user.UserModel

import logging.Logger

import java.io.File
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class WallpaperDialViewModel @Inject constructor(
        app: Application,
        model: WallpaperDialModel,
        downloadModel: DownloadModel,
        val userModel: UserModel,
        val deviceStateModel: DeviceStateModel
) : BaseViewModel<WallpaperDialModel>(app, model) {

    val app = app
    val wallpaperModel = model
    /**
     * Folder under the external cache that holds each dial's background and cover files;
     * downloadDialResource creates it when it is absent.
     */
    val customDialDir = File(app.externalCacheDir?.absolutePath + File.separator + "my_custom_dial")
    /**
     * Subclassing TypeToken keeps the generic List element type at runtime, so Gson can rebuild
     * GetLctDialWallpaperData items in cacheDialWallpaper.
     */
    private class DialWallpaperListType : TypeToken<List<GetLctDialWallpaperData>>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; the setters
     * below change its fields in place, and save, upload and layout sending read them back.
     */
    lateinit var dial: GetLctDialWallpaperData

    /**
     * Recomputed on each read from the current dial, e.g. basicWatchId 7 and id 12 give
     * "7&12_BG.png", so each dial keeps its own background file.
     */
    val backgroundFile: File
        get() = File(customDialDir, "${dial.basicWatchId}&${dial.id}_BG.png")

    val coverFile: File
        get() = File(customDialDir, "${dial.basicWatchId}&${dial.id}_COVER.png")

    /**
     * Decodes and processes the image off the main thread, then runs the callback back in the
     * launched coroutine with the new path and the current dial. When processing yields null, it
     * shows a toast asking for a re-crop instead.
     */
    fun cropBitmap(cropFile: File, callback: (String, GetLctDialWallpaperData) -> Unit) {
        launch {
            val croppedPath = withContext(Dispatchers.IO) {
                var customBgImg: String? = null
                // An undecodable file makes the whole block return null, which leads to the
                // re-crop toast.
                val bitmap = ImageUtils.getBitmap(cropFile) ?: return@withContext null
                // Images smaller than 240 wide or 280 tall are rejected; a 200x300 image fails the
                // width check and leaves the path null.
                if (bitmap.width >= 240
                        && bitmap.height >= 280) {
                    val roundedBitmap = ImageUtils.toRoundCorner(bitmap, 30f)
                    // The millisecond timestamp in the name gives each crop its own file, so
                    // earlier crops are not overwritten.
                    val customBgFile = File(app.externalCacheDir, "dial_bg_" + Date().time + ".png")
                    val saveRst = ImageUtils.save(roundedBitmap, customBgFile, Bitmap.CompressFormat.PNG)
                    if (saveRst) {
                        customBgImg = customBgFile.absolutePath
                    }
                }
                customBgImg
            }
            if (croppedPath != null) {
                callback(croppedPath, dial)
            } else {
                app.showToastResource(R.string.toast_recrop_image)
            }

        }
    }

    fun hasBackgroundFile(): Boolean {
        return backgroundFile.exists()
    }

    /**
     * Nothing happens when the dial has no backgroundImg. Otherwise the callback receives the
     * source string and the local target file.
     */
    fun downloadDialResource( callback: (String, File) -> Unit) {
        launch(true) {
            val backgroundImg = dial.backgroundImg
            if (backgroundImg != null) {
                if (!customDialDir.exists()) customDialDir.mkdirs()

                // Signed-in users have the stale local background removed, so the caller can fetch
                // a fresh one from backgroundImg into backgroundFile.
                if (!userModel.isVisitor) {
                    backgroundFile.apply {
                        if (exists()) delete()
                    }
                } else {
                    // For visitors, backgroundImg is used as a local file path and copied straight
                    // into backgroundFile.
                    FileUtils.copy(File(backgroundImg), backgroundFile)
                }
                callback(backgroundImg, backgroundFile)
            }
        }
    }

    fun newCustomBgFile(): File {
        val fileName = "${dial.basicWatchId}&${dial.id}_CUSTOM_BG_${Date().time}.png"
        // From API 29 the file goes to Downloads/<app name>, and a .nomedia marker keeps media
        // scanners out of that folder; older versions use the external cache.
        return if (Build.VERSION.SDK_INT >= 29) {
            val parentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                    File.separator + app.getString(R.string.app_name)
            val parentFile = File(parentPath)
            if (!parentFile.exists()) parentFile.mkdirs()
            val nomedia = File(parentFile, ".nomedia")
            if (!nomedia.exists())  nomedia.createNewFile()
            File(parentFile, fileName)
        } else {
            File(app.externalCacheDir, fileName)
        }
    }

    fun getFileUri(context: Context, file: File): Uri {
        // From API 24, handing a file: URI to another app throws FileUriExposedException, so a
        // FileProvider content URI is built with this authority.
        return if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(
                    context,
                    "com.renrolin.aqfit.fileProvider", file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * Copies the cropped background and writes the cover PNG before any storing step. If either
     * write fails, it shows a toast, reports failure and stops. Errors thrown anywhere in the
     * block reach the second lambda, which shows a toast, logs the error and passes it to failure.
     */
    fun save(dialBgBmpFile: File,
             customDialCover: Bitmap,
             success: (GetLctDialWallpaperData) -> Unit,
             failure: (Throwable) -> Unit) {
        launch(true, {
            // The paths are read once here, so the copy, the save and the later cache or upload
            // step all use the same two files.
            val coverFile = coverFile
            val bgFile = backgroundFile
            var bgIsSuccess = false
            var coverIsSuccess = false

            withContext(Dispatchers.IO) {
                bgIsSuccess = FileUtils.copy(dialBgBmpFile, bgFile)
                coverIsSuccess = ImageUtils.save(customDialCover, coverFile, Bitmap.CompressFormat.PNG)
            }

            if (!coverIsSuccess || !bgIsSuccess) {
                app.showToastResource(R.string.toast_save_failure)
                failure(Throwable(app.getString(R.string.toast_save_failure)))
                return@launch
            }

            //保存资源
            if (userModel.isVisitor) {
                cacheDialWallpaper(coverFile, bgFile, success, failure)
            } else {
                uploadDialResource(coverFile, bgFile, success, failure)
            }

        }, {
            app.showToastResource(R.string.toast_save_failure)
            Logger.error(it)
            failure(it)
        })
    }

    /**
     * Updates the list under a key built from user id and device id, matching the entry by both id
     * and basicWatchId. A dial missing from the list is not added, and the list is still written
     * back unchanged.
     */
    private fun cacheDialWallpaper(coverFile: File,
                                   bgFile: File,
                                   success: (GetLctDialWallpaperData) -> Unit,
                                   failure: (Throwable) -> Unit) {
        val key = Constants.WallpaperDialKeys.myKey(userModel.getUserId(), userModel.deviceId)
        val json = SPUtils.getInstance().getString(key)
        val list = if (!TextUtils.isEmpty(json)) {
            DeviceUtils.getGson().fromJson<List<GetLctDialWallpaperData>>(json, DialWallpaperListType().type)
        } else {
            null
        }

        val theDial = list?.firstOrNull { it.id == dial.id && it.basicWatchId == dial.basicWatchId }
        theDial?.apply {
            // Visitor entries keep file: URIs of the local copies, not server URLs.
            coverImg = coverFile.toURI().toString()
            backgroundImg = bgFile.toURI().toString()
            color = dial.color
            timePlace = dial.timePlace
            topOn = dial.topOn
            topContent = dial.topContent
            bottomOn = dial.bottomOn
            bottomContent = dial.bottomContent
        }
        SPUtils.getInstance().put(key, DeviceUtils.getGson().toJson(list))

        // the cached entry may be missing, in which case null is handed on
        @Suppress("UNCHECKED_CAST")
        (success as (GetLctDialWallpaperData?) -> Unit)(theDial)
    }



    //发送背景图片
    fun sendBackground(info: CRPWatchFaceLayoutInfo) {
        // inScaled false decodes at the file's own pixel size, without density scaling, before the
        // resize to the layout size.
        val options = BitmapFactory.Options()
        options.inScaled = false
        val originBitmap =
            BitmapFactory.decodeFile(backgroundFile.absolutePath, options)
        val height = info.height
        val width = info.width
        Logger.debug("height: $height, width: $width")
        val resizeBitmap =
            BitmapHelper.resizeBitmap(originBitmap, width, height)
        val thumHeight = info.thumHeight
        val thumWidth = info.thumWidth
        Logger.debug("thumHeight: $thumHeight, thumWidth: $thumWidth")
        // A thumbnail is made only when both thumbnail sides are positive; otherwise null is
        // passed as the compressed image.
        val compressBitmap: Bitmap? = if (thumHeight > 0 && thumWidth > 0) {
            BitmapHelper.resizeBitmap(resizeBitmap, thumWidth, thumHeight)
        } else {
            null
        }
        val backgroundInfo = CRPWatchFaceBackgroundInfo(
            resizeBitmap, compressBitmap,
            info.compressionType
        )
        DeviceManager.getInstance(app).sendWatchFaceBackground(backgroundInfo)
    }


    fun setTimePlace(timePlace: Int) {
        dial.timePlace = timePlace
    }

    fun setBottomContent(bottomContent: Int?) {
        dial.bottomContent = bottomContent
    }

    fun setBottomOn(checked: Boolean) {
        // On/off flags are stored as 1 or 0, and applyWatchFaceLayout treats only 1 as on.
        dial.bottomOn = if (checked) 1 else 0
    }

    fun setTopContent(topContent: Int?) {
        dial.topContent = topContent
    }

    fun setTopOn(checked: Boolean) {
        dial.topOn = if (checked) 1 else 0
    }


    /**
     * Sends nothing itself; it registers a callback that fills the device's layout info from dial,
     * sends the layout first and then the background.
     */
    fun applyWatchFaceLayout() {
        DeviceManager.getInstance(app).setFileCallback {  info ->
            //设置文字颜色
            val color = dial.color ?: "#FFFFFF"
            info.textColor = Color.parseColor(color)

            //设置时间显示位置
            val timePlace = dial.timePlace
            info.timePosition = timePlace

            //设置时间顶部显示
            if (dial.topOn == 1) {
                dial.topContent?.run {
                    info.timeTopContent = this
                }
            }

            //设置时间底部显示
            if (dial.bottomOn == 1) {
                dial.bottomContent?.run {
                    info.timeBottomContent = this
                }
            }

            DeviceManager.getInstance(app).sendWatchFaceLayout(info)
            sendBackground(info)
        }
    }


    /**
     * Uploads the cover and then the background one after the other, each as a multipart part
     * named "file". The data of each response is used as that image's remote URL.
     */
    private suspend fun uploadDialResource(coverFile: File,
                                           bgFile: File,
                                           success: (GetLctDialWallpaperData) -> Unit,
                                           failure: (Throwable) -> Unit) {

        val coverRequestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), coverFile)
        val coverPart = MultipartBody.Part.createFormData("file", coverFile.name, coverRequestBody)
        val coverImgResp = wallpaperModel.uploadImage(coverPart)

        val bgRequestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), bgFile)
        val bgPart = MultipartBody.Part.createFormData("file", bgFile.name, bgRequestBody)
        val bgImgResp = wallpaperModel.uploadImage(bgPart)


        // If either URL is empty, nothing is saved and failure is told so.
        if (TextUtils.isEmpty(bgImgResp.data) || TextUtils.isEmpty(coverImgResp.data)) {
            failure(Throwable(app.getString(R.string.toast_save_failure)))
            return
        }


        //保存数据到服务器
        val saveBody = SaveDialWallpaperBody(
                userId = UserSession.getUserId(),
                  basicWatchId = dial.basicWatchId,
                 productId = deviceStateModel.deviceType!!,
                 backgroundImg = bgImgResp.data!!,
                 coverImg = coverImgResp.data!!,
                 timePlace = dial.timePlace,
                 color = dial.color ?: "#FFFFFF",
                 bottomContent = dial.bottomContent,
                 bottomOn = dial.bottomOn,
                 topContent = dial.topContent,
                 topOn = dial.topOn
        )

        val resp = wallpaperModel.saveDialWallpaper(saveBody)
        // Only after the server accepts the record does dial switch to the remote URLs, and the
        // upload copy is written back to backgroundFile.
        if (resp.isSuccess) {
            dial.backgroundImg = bgImgResp.data
            dial.coverImg = coverImgResp.data
            FileUtils.copy(bgFile, backgroundFile)

            success(dial)
        } else {
            failure(Throwable(resp.message))
        }
    }

    companion object
}
