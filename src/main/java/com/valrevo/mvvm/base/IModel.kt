package com.valrevo.mvvm.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Lifecycle side of a model: it is released when its owner is destroyed. Dispatched through the
 * checked-in IModel_LifecycleAdapter.
 */
interface IModel : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()
}
