/*
 * Creates a Timer with the daemon flag, named only when a name is given.
 */
package thread

import java.util.Timer

fun timer(name: String?, daemon: Boolean): Timer =
        if (name == null) Timer(daemon) else Timer(name, daemon)
