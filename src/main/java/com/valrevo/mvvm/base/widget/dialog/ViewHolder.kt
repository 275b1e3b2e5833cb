/*
 * Wraps a dialog's root view and caches child lookups by id, so every setter goes through getView
 * and searches the tree for a found id only once. Instances come only from create, since the
 * constructor is private.
 */
package com.valrevo.mvvm.base.widget.dialog

import android.util.SparseArray
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes

class ViewHolder private constructor(private val convertView: View) {

    private val views: SparseArray<View> = SparseArray()


    /**
     * Returns the cached view for id or calls findViewById on a miss and stores the result. The
     * cast to T is unchecked, so asking for the wrong type fails with ClassCastException where the
     * result is used. An id absent from the layout ends in a NullPointerException from the !!.
     */
    fun <T : View> getView(@IdRes id: Int): T {
        var view: View? = views.get(id)
        if (view == null) {
            view = convertView.findViewById(id)
            views.put(id, view)
        }
        return view!! as T
    }

    fun setBackgroundColor(id: Int, color: Int) {
        val view = getView<View>(id)
        view.setBackgroundColor(color)
    }

    fun setBackgroundResource(id: Int, resId: Int) {
        val view = getView<View>(id)
        view.setBackgroundResource(resId)
    }

    fun setOnClickListener(id: Int, listener: View.OnClickListener?) {
        val view = getView<View>(id)
        view.setOnClickListener(listener)
    }

    fun setText(id: Int, s: String?) {
        val tv = getView<TextView>(id)
        tv.text = s
    }


    fun setTextColor(id: Int, color: Int) {
        val tv = getView<TextView>(id)
        tv.setTextColor(color)
    }


    companion object {

        fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }


}
