/*
 * Delivers custom watch-face data to a listener as a raw byte array.
 */
package app.device

interface CustomDialListener {
    /**
     * 获取自定义表盘数据
     */
    fun onDataReceived(data : ByteArray)

}
