package app.util

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils as SoftInput

object KeyboardUtils {

    /** Closes the soft keyboard of the activity's window. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        SoftInput.hideSoftInput(activity)
    }
}

/** Focuses this view and opens the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    SoftInput.showSoftInput(this)
}
