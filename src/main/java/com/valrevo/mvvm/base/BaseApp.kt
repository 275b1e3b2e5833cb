package com.valrevo.mvvm.base

import android.app.Application
import router.RouterHelper

/** Base of the app's Application class (com.valrevo.frame.App through Hilt_App). */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // ARouter is called directly by many screens, so it is started with the app.
        RouterHelper.getInstance()
    }
}
