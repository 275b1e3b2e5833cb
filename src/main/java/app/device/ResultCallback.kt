/*
 * Reports either a result of type T or the error that stopped it.
 */
package app.device

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(error: Throwable)
}
