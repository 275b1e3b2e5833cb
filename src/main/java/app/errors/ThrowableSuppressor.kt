package app.errors

import za.a_2

/**
 * @ClassName ThrowableSuppressor
 */
open class ThrowableSuppressor : a_2() {
  /**
   * Attaches exception to cause's suppressed list. Passing the same object as both throws
   * IllegalArgumentException.
   */
  override fun a(cause: Throwable, exception: Throwable) {
    cause.addSuppressed(exception)
  }
}
