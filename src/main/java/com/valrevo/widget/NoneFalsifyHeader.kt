/*
 * Refresh header that acts as the library's FalsifyHeader except that releasing a drag runs
 * nothing, because onReleased leaves out the parent call.
 */
package com.valrevo.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.FalsifyHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

class NoneFalsifyHeader @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
        FalsifyHeader(context, attrs) {

    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // 不调用父类实现
    }
}
