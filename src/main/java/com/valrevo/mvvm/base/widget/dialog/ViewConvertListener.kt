package com.valrevo.mvvm.base.widget.dialog

/** Binds the views of a [CommonDialog]'s layout once it is inflated. */
abstract class ViewConvertListener {
    abstract fun convertView(holder: ViewHolder, dialog: BaseDialog)
}
