package com.valrevo.mvvm.base.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the app's dialogs: inflates [setUpLayoutId], hands the view to [convertView] through a
 * [ViewHolder], and lays the window out from the builder settings (side margin, size, bottom
 * placement, cancel on outside touch).
 */
abstract class BaseDialog : DialogFragment() {

    protected var mLayoutResId: Int = 0

    private var margin = 0
    private var bottomMargin = 0
    private var width = 0
    private var height = 0
    private var showBottom = false
    private var outCancel = true

    abstract fun setUpLayoutId(): Int

    abstract fun convertView(holder: ViewHolder, dialog: BaseDialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mLayoutResId = setUpLayoutId()
        val view = inflater.inflate(mLayoutResId, container, false)
        convertView(ViewHolder.create(view), this)
        return view
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.dimAmount = 0.5f
        if (showBottom) {
            params.gravity = Gravity.BOTTOM
            params.y = dp(bottomMargin)
        }
        // Width: the given width, else the screen width less the side margins.
        params.width = if (width == 0) {
            resources.displayMetrics.widthPixels - 2 * dp(margin)
        } else {
            dp(width)
        }
        params.height = if (height == 0) WindowManager.LayoutParams.WRAP_CONTENT else dp(height)
        window.attributes = params
        isCancelable = outCancel
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    /** Left and right margin of the dialog in dp. */
    fun setMargin(margin: Int): BaseDialog {
        this.margin = margin
        return this
    }

    /** Distance from the bottom of the screen in dp, for dialogs shown at the bottom. */
    fun setBottomMargin(bottomMargin: Int): BaseDialog {
        this.bottomMargin = bottomMargin
        return this
    }

    /** Width and height of the dialog in dp; 0 keeps the default. */
    fun setSize(width: Int, height: Int): BaseDialog {
        this.width = width
        this.height = height
        return this
    }

    fun setShowBottom(showBottom: Boolean): BaseDialog {
        this.showBottom = showBottom
        return this
    }

    /** Whether a touch outside or the back key closes the dialog. */
    fun setOutCancel(outCancel: Boolean): BaseDialog {
        this.outCancel = outCancel
        return this
    }


    fun show(manager: FragmentManager): BaseDialog {
        show(manager, javaClass.simpleName)
        return this
    }
}
