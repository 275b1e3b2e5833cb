/*
 * Builds a Thread that runs block, applies each option only when it is set, and starts the thread
 * by default.
 */
package thread

fun createThread(start: Boolean = true, daemon: Boolean = false, contextClassLoader: ClassLoader? = null, name: String? = null,
                 priority: Int = -1, block: () -> Unit): Thread {
    val thread = object : Thread() { public override fun run() = block() }
    if (daemon)
        thread.isDaemon = true
    // The default of -1 leaves the inherited priority unchanged; only positive values are applied.
    if (priority > 0)
        thread.priority = priority
    if (name != null)
        thread.name = name
    if (contextClassLoader != null)
        thread.setContextClassLoader(contextClassLoader)
    if (start)
        thread.start()
    return thread
}
