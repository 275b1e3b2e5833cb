package com.valrevo.mvvm.base

import androidx.viewbinding.ViewBinding

/** A [BaseFragment] that loads its data only when first shown (e.g. as a ViewPager page). */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, VB : ViewBinding> : BaseFragment<VM, VB>() {
    override val isLazyLoad: Boolean = true
}
