package com.valrevo.mvvm.base.bean

import java.io.Serializable

/** Marker of the app's data beans (request bodies, response data, list items). */
interface BaseBean : Serializable
