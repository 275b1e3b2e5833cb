package com.valrevo.mvvm.base.livedata

import androidx.lifecycle.LifecycleOwner

/**
 * Page state of a screen's view model (e.g. 0 loading, 1 loaded, 2 failed), delivered once per
 * change to the screen's [StatusListener].
 */
class StatusEvent : SingleLiveEvent<Int>() {

    fun observe(owner: LifecycleOwner, listener: StatusListener) {
        super.observe(owner) { status -> if (status != null) listener.onStatusChanged(status) }
    }

    interface StatusListener {
        fun onStatusChanged(status: Int)
    }
}
