package dialog

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.LayoutRes

/**
 * Shows a dialog whose whole content is the given layout; callers find the layout's views on the
 * returned dialog and dismiss it themselves.
 */
object DialogHelper {

    @JvmStatic
    fun createDialog(context: Context, @LayoutRes layoutId: Int): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setView(layoutId)
            .create()
        // Shown at once: the content view (and so findViewById) only exists after show().
        dialog.show()
        return dialog
    }
}
