package com.valrevo.mvvm.base

import android.app.Application

/** Base of the app's Application class (com.valrevo.frame.App through Hilt_App). */
open class BaseApp : Application()
