/*
 * Backs the settings screen with cache accounting and two web-guide lookups. directorySize sums
 * file lengths, getCacheSizeText adds the internal cache and, when storage is mounted, the
 * external cache, then passes the byte total to formatSize. deleteRecursively is the matching
 * cleanup that the activity calls. openBackgroundProtectGuide and openFaq fetch a URL through
 * AppSetModel inside launch and open it in the web screen, or show a toast when the data is empty
 * or the call fails.
 */
package com.valrevo.appset

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import java.io.File
import java.math.BigDecimal
import javax.inject.Inject
import router.RouterHelper
import app.util.showToast
import app.util.showToastResource

class AppSetViewModel @Inject constructor(val app: Application, model: AppSetModel) :
    BaseViewModel<AppSetModel>(app, model) {

    val appSetModel: AppSetModel = model

    /**
     * Returns 0 for a null directory, an empty one, or one whose listFiles() gives null; otherwise
     * it adds each file's length and recurses into subdirectories, so files of 100 and 50 bytes,
     * one of them nested, total 150.
     */
    fun directorySize(dir: File?): Long {
        var size: Long = 0
        if (null != dir) {
            val files = dir.listFiles()
            if (null != files && files.isNotEmpty()) {
                var i = 0
                val len = files.size
                while (i < len) {
                    size += if (files[i].isDirectory) {
                        directorySize(files[i])
                    } else {
                        files[i].length()
                    }
                    i++
                }
            }
        }
        return size
    }

    /**
     * mbSize already holds bytes / 1048576 and is printed with "MB". For example, 1,572,864 bytes
     * gives 1.5, shown as "1.50MB", and 0 bytes gives "0.00MB". From 1024 of that unit upward, the
     * value is divided again and given the next suffix.
     */
    fun formatSize(size: Double): String {
        val mbSize = size / 1024 / 1024
        val gbSize = mbSize / 1024
        // For example, 1,073,741,824 bytes gives an mbSize of 1024 and a gbSize of exactly 1,
        // which fails this test and prints "1.00GB"; one byte less stays here and rounds to
        // "1024.00MB".
        if (gbSize < 1) {
            val bd = BigDecimal(mbSize.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            return bd.toPlainString() + "MB"
        }
        val tbSize = gbSize / 1024
        if (tbSize < 1) {
            val bd = BigDecimal(gbSize.toString())
            val remainder = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
            return remainder.toPlainString() + "GB"
        }
        val bd = BigDecimal.valueOf(tbSize)
        val remainder = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
        return remainder.toPlainString() + "TB"
    }

    val mData: MutableLiveData<Any> = MutableLiveData()

    fun getCacheSizeText(context: Context): String {
        var cacheSize = directorySize(context.cacheDir)
        var isSdcardExit = false
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            isSdcardExit = true
        }
        if (isSdcardExit) {
            cacheSize += directorySize(context.externalCacheDir)
        }
        return formatSize(cacheSize.toDouble())
    }

    /**
     * 后台保活引导
     */
    fun openBackgroundProtectGuide() {
        // Connectivity is checked before launching, so an offline tap only shows a toast and sends
        // no request.
        if (!NetworkUtils.isConnected()) {
            app.showToastResource(R.string.please_check_network_connection)
            return
        }
        launch(true, {
            val result = appSetModel.fetchBackgroundProtect()
            if (!result.data.isNullOrEmpty()) {
                // The returned URL gets ?brand= with the device brand in lower case, so URL u on a
                // brand reported as "ABC" opens u?brand=abc.
                RouterHelper.getInstance().build("/web/activity")
                    .withString("web_title", app.getString(R.string.device_keep_alive_guide))
                    .withString("web_url", "${result.data}?brand=${Build.BRAND.lowercase()}")
                    .navigation(app)
            } else {
                app.showToast("invalid data")
            }
        },
                    error = {
                        if (it is ApiException) {
                            // An ApiException shows its own message, falling back to the network
                            // error text when that message is null; any other failure shows the
                            // network error text.
                            app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                        } else {
                            app.showToastResource(R.string.toast_network_error)
                        }
                    })
    }

    /**
     * Deletes depth first because File.delete() fails on a non-empty directory, so the directory
     * itself is removed last. The first child that cannot be deleted stops the walk and returns
     * false, leaving later entries in place. A plain file is simply deleted, and null returns
     * false.
     */
    fun deleteRecursively(dir: File?): Boolean {
        return if (dir != null && dir.isDirectory) {
            val children: Array<String> = dir.list()
            var i = 0
            val len = children.size
            while (i < len) {
                val success = deleteRecursively(File(dir, children[i]))
                if (!success) {
                    return false
                }
                i++
            }
            dir.delete()
        } else dir?.delete() ?: false
    }

    /**
     * Same flow as openBackgroundProtectGuide, but with no connectivity check, and the URL is used
     * unchanged.
     */
    fun openFaq() {
        launch(true, {
            val result = appSetModel.fetchFaq()
            if (!result.data.isNullOrEmpty()) {
                RouterHelper.getInstance().build("/web/activity")
                    .withString("web_title", app.getString(R.string.common_problem_activity_back))
                    .withString("web_url", result.data)
                    .navigation(app)
            } else {
                app.showToast("invalid data")
            }
        },
                    error = {
                        if (it is ApiException) {
                            app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                        } else {
                            app.showToastResource(R.string.toast_network_error)
                        }
                    })
    }
}
