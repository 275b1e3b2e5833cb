package app.bind

/**
 * One step of binding a watch and its state: 0 waiting, 1 running, 2 done, 3 and above failed.
 */
class BindProcess(val step: Int, var status: Int) {

    /** Row icon: 0 waiting, 1 running (spins), 2 done, 3 and 4 failed. */
    val iconIndex: Int get() = status.coerceIn(0, 4)
}
