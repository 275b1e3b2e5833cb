/*
 * Shows a web page in an in-app WebView, taking its URL and title from the launching intent, with
 * a progress bar, an error overlay with reload, and toolbar back and close actions. When a page
 * asks for files, onShowFileChooser either starts a camera-or-gallery chooser at once or parks the
 * page's callback in filePathCallback and asks for camera permissions first. The permission result
 * then starts the chooser or cancels. onActivityResult hands the picked or captured image back to
 * that callback and clears it, so at most one file request is pending at a time. Pages can also
 * call a JavaScript bridge named androidForJs to close the screen, open vendor settings, request
 * permissions or show a toast.
 */
package com.valrevo.web

import com.valrevo.mvvm.base.BaseActivity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import app.date.LanguageUtils
import app.system.VendorSettings
import app.util.PermissionUtils
import app.util.setOnSingleClickListener
import app.util.showToast
import app.util.showToastResource

import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityWebviewBinding

import dagger.hilt.android.AndroidEntryPoint

import logging.Logger

import java.io.File
import java.lang.ref.WeakReference

/**
 * 外部网页加载
 */
@Route(path = "/web/activity")
@AndroidEntryPoint
open class WebActivity : Hilt_WebActivity<WebViewModel, ActivityWebviewBinding>() {

    /**
     * Both are read from the "web_url" and "web_title" extras in initData; the reload button
     * reuses webUrl.
     */
    var webUrl: String? = null
    var webTitle: String? = null
    private lateinit var webView: WebView
    /**
     * Pending callback from the page's file input. Each path that ends a request answers it (null
     * means cancelled) and then sets it to null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request code that onActivityResult matches to route the result to filePathCallback.
     */
    private val fileChooserRequestCode = 10000
    /**
     * Replaced each time a chooser intent is built. It is used as the result when the camera
     * returns no data intent.
     */
    private var cameraImageUri: Uri? = null
    private val requiredPermissions = PermissionUtils.cameraPermissions
    /**
     * True only when every permission in the list is granted; an empty list gives true.
     */
    private fun hasAllPermissions(): Boolean {
        return requiredPermissions.all { ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED }
    }
    /**
     * Cancels any earlier pending callback with null before storing the new one, then starts the
     * chooser. On false (no activity found) the new callback is still stored, so callers must
     * clear and answer it themselves.
     */
    private fun launchFileChooser(callback: ValueCallback<Array<Uri>>?): Boolean {
        if (filePathCallback != null) {
            // 上一次选择未被处理，先取消
            try {
                filePathCallback?.onReceiveValue(null)
            } catch (e: Exception) {
                Logger.logThrowable(e)
            }
            filePathCallback = null
        }
        this@WebActivity.filePathCallback = callback
        val intent = createChooserIntent()
        return try {
            startActivityForResult(intent, fileChooserRequestCode)
            true
        } catch (e: ActivityNotFoundException) {
            Logger.logThrowable(e)
            false
        }
    }
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * registerForActivityResult must run before the activity reaches STARTED, which is why
     * initData calls this.
     */
    private fun registerPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            val grantedList = result.filterValues { it }.keys.filterNotNull()
            // Example: two permissions requested and one granted gives 1 != 2, so the result is
            // false.
            val allPermissionClear = grantedList.size == result.size

            val deniedList = (result - grantedList).map { it.key }

            val showRationaleList = deniedList.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this@WebActivity,
                    it
                )
            }

            val deniedAndNoMoreAskList = deniedList - showRationaleList

            // A result that includes CAMERA is taken as coming from the file-chooser path. Other
            // requests, made through the JavaScript bridge, are passed to VendorSettings.
            if (result.keys.contains(Manifest.permission.CAMERA)) {
                if (allPermissionClear) {
                    // The field is cleared first so launchFileChooser does not treat this callback
                    // as stale and cancel it; it stores the callback again itself.
                    val callback = filePathCallback
                    filePathCallback = null
                    // If the chooser cannot start, the page is told no file was chosen.
                    if (!launchFileChooser(callback)) {
                        filePathCallback = null
                        callback?.onReceiveValue(null)
                    }
                } else {
                    // If any requested permission is denied, a toast is shown and the file request
                    // is cancelled.
                    this@WebActivity.showToastResource(R.string.dialog_message_camera_permissions_rationale)
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback = null
                }
            } else {
                VendorSettings.handlePermissionResult(this@WebActivity, result)
            }
        }
    }

    private fun createImageUri(): Uri {
        @Suppress("DEPRECATION")
        val dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            getString(R.string.app_name)
        )
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                this, "com.renrolin.aqfit.fileProvider", file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    private fun createChooserIntent(): Intent {
        // The gallery pick is the chooser's main intent, and the camera is offered as an extra
        // initial choice.
        val chooser = Intent(Intent.ACTION_CHOOSER)
        // 相机
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraImageUri = createImageUri()
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        // Lets the camera app read and write the content URI it is given.
        cameraIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
        // 相册
        val pickIntent = Intent(Intent.ACTION_PICK, null)
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        chooser.putExtra(Intent.EXTRA_INTENT, pickIntent)
        return chooser
    }

    /**
     * The launcher is registered here, before initView builds the JavaScript bridge that captures
     * it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        permissionLauncher = registerPermissionLauncher()
        webUrl = intent.getStringExtra("web_url")
        webTitle = intent.getStringExtra("web_title")
    }

    override fun initView() {
        // The WebView is created in code with the application context, so onDestroy can remove and
        // destroy it explicitly.
        webView = WebView(applicationContext)
        viewBinding.webViewContainer.addView(webView)
        viewBinding.toolbar.setBackAction {
            // Back first moves through page history. After going back, the close button appears so
            // the user can leave in one tap.
            if (webView.canGoBack()) {
                webView.goBack()
                viewBinding.toolbar.webCloseVisible(true)
            } else {
                finish()
            }
        }

        viewBinding.toolbar.setWebCloseAction {
            finish()
        }
        initWebSettings()

        // Hides the overlay and reloads webUrl; if webUrl is null, only the overlay is hidden.
        viewBinding.loadingError.btnReload.setOnSingleClickListener {
            viewBinding.loadingError.root.visibility = View.GONE
            webUrl?.let { webView.loadUrl(it) }
        }

        loadInitialUrl()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        webView.settings.apply {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            allowFileAccess = false
            domStorageEnabled = true
            setSupportZoom(true)
            cacheMode = WebSettings.LOAD_NO_CACHE // 不缓存
            // 设置 自定义UserAgent
            userAgentString = "$userAgentString; ${getString(R.string.app_name)}"
        }
        // The bridge holds the activity weakly so the WebView does not keep it alive.
        // permissionLauncher is captured now, so it must already be registered.
        webView.addJavascriptInterface(JavaScriptObj(WeakReference(this),permissionLauncher), "androidForJs")
        // 以下响应请求焦点
        webView.requestFocusFromTouch()

        // 以下自定义WebViewClient， 保证该网页能在WebView而不是该默认浏览器中打开，并且处理各种通知，请求事件
        webView.webViewClient = object : WebViewClient() {
            // Only a failed main-frame request shows the error overlay; failed subresources are
            // only logged.
            override fun onReceivedError(
                view: WebView, request: WebResourceRequest?, error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                Logger.logError("WebViewClient->onReceivedError: ------->errorCode" + error.errorCode + ":" + error.description)
                // 处理网络请求错误
                if (request != null && request.isForMainFrame) {
                    // 请求失败的是主框架的根请求
                    viewBinding.loadingError.root.visibility = View.VISIBLE
                }
            }
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            // Older error overload: it only logs.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Logger.logError("WebViewClient->onReceivedError: ------->errorCode$errorCode:$description")
            }
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return url.startsWith("http://").not() && url.startsWith("https://").not()
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar is hidden; any lower value shows it with that progress.
                if (newProgress == 100) {
                    viewBinding.progressBar.visibility = View.GONE
                } else {
                    viewBinding.progressBar.visibility = View.VISIBLE
                    viewBinding.progressBar.progress = newProgress
                }
            }
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            // Returning true tells the WebView the app owns the callback. When permissions are
            // missing, the callback is parked and the permission launcher's result decides what
            // happens next.
            override fun onShowFileChooser(view: WebView?, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?): Boolean {
                if (hasAllPermissions()) {
                    return launchFileChooser(callback)
                } else {
                    filePathCallback = callback
                    permissionLauncher?.launch(requiredPermissions)
                }
                return true
            }
        }


        // Downloads are not handled in the WebView; they are handed to an external browser.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            openInBrowser(url)
        }
    }

    /**
     * A missing handler is only logged, so the download is dropped silently.
     */
    private fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.logThrowable(e)
        }
    }

    private fun loadInitialUrl() {
        // The toolbar title is set only when the extra was non-empty.
        if (!TextUtils.isEmpty(webTitle)) viewBinding.toolbar.setToolbarTitle(webTitle)
        Logger.log(webUrl)
        webUrl?.let { webView.loadUrl(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate so that views and resources inflated
        // afterwards use it.
        LanguageUtils.applyLocale()
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): ActivityWebviewBinding = ActivityWebviewBinding.inflate(layoutInflater)

    /**
     * Every method checks the weak reference first. Calls made after the activity is collected do
     * nothing.
     */
    class JavaScriptObj(val actReference: WeakReference<Activity>, val permissionLauncher: ActivityResultLauncher<Array<String>>?) {
        @JavascriptInterface
        fun finish() {
            actReference.get()?.finish()
        }

        @JavascriptInterface
        fun gotoAutoStart() {
            actReference.get()?.let { VendorSettings.openAutoStartByBrand(it) }
        }

        @JavascriptInterface
        fun requestIgnoreBatteryOptimizations() {
            actReference.get()?.let { VendorSettings.requestIgnoreBattery(it) }
        }

        @JavascriptInterface
        fun requestLocationPermission() {
            actReference.get()?.let {
                VendorSettings.requestBackgroundLocation(
                    it,
                    permissionLauncher
                )
            }
        }

        @JavascriptInterface
        fun requestCallPermission() {
            actReference.get()?.let {
                VendorSettings.requestPermissions(
                    it,
                    permissionLauncher
                )
            }
        }

        @JavascriptInterface
        fun toast(msg: String?) {
            // msg.toString() turns a null message into the text "null".
            actReference.get()?.let { it.showToast(msg.toString()) }
        }
    }


    /**
     * All other request codes go to VendorSettings, except when this is a file result with no
     * pending callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fileChooserRequestCode) {
            // This return leaves onActivityResult entirely, skipping
            // VendorSettings.onActivityResult.
            val results: Array<Uri>? = if (filePathCallback == null) {
                return
            } else {
                when {
                    // The camera usually returns no data when EXTRA_OUTPUT is set, so an intent
                    // carrying cameraImageUri stands in. parseResult gives null unless resultCode
                    // is RESULT_OK.
                    data == null -> {
                        Intent().apply { this.data = cameraImageUri }
                    }

                    else -> {
                        data
                    }
                }.let { WebChromeClient.FileChooserParams.parseResult(resultCode, it) }
            }
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        }

        VendorSettings.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // 释放资源
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        webView.clearCache(true)
        webView.removeAllViews()
        webView.destroy()
        viewBinding.webViewContainer.removeAllViews()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware back key behaves like the toolbar back action.
        return if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack() // 网页返回
            viewBinding.toolbar.webCloseVisible(true)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

}
