package com.valrevo.mvvm.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar

/**
 * Base of the app's screens. In onCreate it inflates the binding from [createBinding], obtains
 * the screen's view model [VM] through ViewModelProvider(this) (so with the default factory of
 * the activity: Hilt's for screens that extend their Hilt_X class), registers it as a lifecycle
 * observer, finds the layout's [TouchelxToolbar], and then calls [initData] and [initView].
 */
abstract class BaseActivity<VM : BaseViewModel<*>, VB : ViewBinding> : AppCompatActivity() {

    lateinit var viewBinding: VB

    /** The screen's view model; null when the screen declares no concrete view model type. */
    var viewModel: VM? = null

    /** The first TouchelxToolbar of the layout (set only when the layout has one). */
    lateinit var toolbar: TouchelxToolbar

    private var loadingDialog: Dialog? = null

    abstract fun createBinding(): VB

    abstract fun initView()

    /** Reads the intent / registers observers before [initView] runs. */
    open fun initData(savedInstanceState: Bundle?) {
    }

    /** Route parameters: fills @Autowired fields when [needsAutowired]. Runs before the layout. */
    open fun injectRouter() {
        if (needsAutowired()) {
            ARouter.getInstance().inject(this)
        }
    }

    open fun needsAutowired(): Boolean = false

    /** Hook for screens that may be launched twice by the launcher; runs first in onCreate. */
    open fun finishIfDuplicateLauncher() {
    }

    /** When true the layout's toolbar is set up: its back button closes the screen if [isBackEnabled]. */
    open fun shouldShowToolbar(): Boolean = false

    open fun isBackEnabled(): Boolean = false

    /** When true the toolbar's back button goes through onBackPressed instead of finishing directly. */
    open fun isCustomBack(): Boolean = false

    /** Content drawn under a transparent status bar. */
    open fun isFullScreen(): Boolean = false

    /** Dark status bar icons, for light backgrounds. */
    open fun isLightStatusBar(): Boolean = false

    open fun isFitsSystemWindows(): Boolean = !isFullScreen()

    /** Blocks screenshots and screen recording of the screen (FLAG_SECURE). */
    open fun isScreenshotDisabled(): Boolean = false

    /** Whether the screen may be closed by a swipe from the edge; read by the screens themselves. */
    open fun isSwipeBackEnabled(): Boolean = true

    /** Whether this is the OYV brand build; the person-data screens override it. */
    open fun isBrandVariant(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishIfDuplicateLauncher()
        if (isFinishing) {
            return
        }
        injectRouter()
        if (isScreenshotDisabled()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        viewBinding = createBinding()
        setContentView(viewBinding.root)
        initStatusBar()

        viewModel = createViewModel()
        viewModel?.let { vm ->
            lifecycle.addObserver(vm)
            vm.loadingEvent.observe(this) { (show, cancelable) ->
                if (show) showLoading(cancelable) else hideLoading()
            }
        }

        findToolbar(viewBinding.root)?.let { toolbar = it }
        if (shouldShowToolbar() && ::toolbar.isInitialized) {
            if (isBackEnabled()) {
                toolbar.setBackAction { if (isCustomBack()) onBackPressed() else finish() }
            }
        }

        initData(savedInstanceState)
        initView()
    }

    private fun initStatusBar() {
        val bar = ImmersionBar.with(this).statusBarDarkFont(isLightStatusBar())
        if (isFullScreen()) {
            bar.transparentStatusBar().fitsSystemWindows(false)
        } else {
            bar.fitsSystemWindows(isFitsSystemWindows())
        }
        bar.init()
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM? {
        val clazz = viewModelClassOf(this, BaseActivity::class.java) ?: return null
        return getViewModel(clazz) as VM
    }

    private fun findToolbar(view: View): TouchelxToolbar? {
        if (view is TouchelxToolbar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findToolbar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /** Another view model of this activity's scope, e.g. one shared with its fragments. */
    fun <T : ViewModel> getViewModel(clazz: Class<T>): T = ViewModelProvider(this)[clazz]

    /** Page state changes of [viewModel], e.g. to show a reload panel on failure. */
    fun addStatusListener(listener: StatusEvent.StatusListener) {
        viewModel?.statusLiveData()?.observe(this, listener)
    }

    fun showLoading(cancelable: Boolean = false) {
        val dialog = loadingDialog ?: Dialog(this).also { dialog ->
            dialog.setContentView(ProgressBar(this))
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loadingDialog = dialog
        }
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(false)
        if (!dialog.isShowing && !isFinishing) {
            dialog.show()
        }
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        hideLoading()
        loadingDialog = null
        super.onDestroy()
    }
}
