/*
 * Closes the soft keyboard and drops focus for any view. The three scroll entry points all
 * delegate to hideKeyboard.
 */
package app.date

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

/** Closes the soft keyboard when the user taps outside the input or scrolls a list. */
object RecyclerScrollHelper {

    @JvmStatic
    fun hideKeyboard(view: View) {
        // Any view attached to the window gives the token, so the list itself can close a keyboard
        // opened by another field.
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
        // Clears focus in the whole view tree so the cursor leaves the input.
        view.rootView.findFocus()?.clearFocus()
    }

    @JvmStatic
    fun handleScroll(recyclerView: RecyclerView) = hideKeyboard(recyclerView)

    @JvmStatic
    fun onScrollStateChanged(recyclerView: RecyclerView) = hideKeyboard(recyclerView)

    @JvmStatic
    fun handleScrollState(recyclerView: RecyclerView) = hideKeyboard(recyclerView)
}
