package app.device

/**
 * All four callbacks are abstract, and onError receives the failure as a Throwable.
 */
interface OtaProcessListener {
    fun onFileProgress(cmd: Int, code: Int)
    /**
     * 正在更新。
     *
     * @param percent 更新进度[0 - 100]。
     */
    fun onProgress(percent: Int)

    /**
     * 更新完成。
     */
    fun onCompleted()

    /**
     * 更新出错。
     */
    fun onError(e: Throwable)
}
