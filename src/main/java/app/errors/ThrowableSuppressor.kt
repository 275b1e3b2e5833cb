/*
 * Attaches one throwable to another as suppressed; subclasses may override.
 */
package app.errors

/**
 * @ClassName ThrowableSuppressor
 */
open class ThrowableSuppressor {
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    cause.addSuppressed(exception)
  }
}
