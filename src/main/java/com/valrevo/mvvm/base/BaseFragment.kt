package com.valrevo.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's fragments. Inflates the binding from [createBinding], obtains the fragment's
 * view model [VM] through ViewModelProvider(this), then calls [initData], [initView] and
 * [loadData]; [onVisible] / [onInvisible] follow onResume / onPause.
 */
abstract class BaseFragment<VM : BaseViewModel<*>, VB : ViewBinding> : Fragment() {

    lateinit var viewBinding: VB

    /** The fragment's view model; null when the fragment declares no concrete view model type. */
    var viewModel: VM? = null

    abstract fun createBinding(): VB

    abstract fun initView()

    /** Registers observers / reads arguments before [initView] runs. */
    open fun initData(savedInstanceState: Bundle?) {
    }

    /** Loads the fragment's data once its views are set up. */
    open fun loadData() {
    }

    /** Called each time the fragment is resumed. */
    open fun onVisible() {
    }

    /** Called each time the fragment is paused. */
    open fun onInvisible() {
    }

    /** Whether [loadData] waits until the fragment is first resumed (shown). */
    protected open val isLazyLoad: Boolean = false

    private var dataLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = createBinding()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        viewModel?.let { lifecycle.addObserver(it) }
        dataLoaded = false
        initData(savedInstanceState)
        initView()
        if (!isLazyLoad) {
            dataLoaded = true
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            loadData()
        }
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM? {
        val clazz = viewModelClassOf(this, BaseFragment::class.java) ?: return null
        return getViewModel(clazz) as VM
    }

    /** Another view model of this fragment's scope. */
    fun <T : ViewModel> getViewModel(clazz: Class<T>): T = ViewModelProvider(this)[clazz]

    /** A view model of [activity]'s scope, shared with the activity and its other fragments. */
    fun <T : ViewModel> getActivityViewModel(activity: FragmentActivity, clazz: Class<T>): T =
        ViewModelProvider(activity)[clazz]
}
