/*
 * Holds one configuration image: a file code plus an optional path.
 */
package com.valrevo.config.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class ImageBean constructor(val fileCode: String, val filePath: String? = null):
  BaseBean
