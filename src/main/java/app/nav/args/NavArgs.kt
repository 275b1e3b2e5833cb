/*
 * Holds a request code and an optional Bundle of arguments, read back through getters.
 */
package app.nav.args

import android.os.Bundle

/**
 * @ClassName NavArgs
 */
class NavArgs(private val requestCode: Int, private val args: Bundle?) {

    fun getArgs(): Bundle? {
        return args
    }

    fun getRequestCode(): Int {
        return requestCode
    }

    companion object
}
