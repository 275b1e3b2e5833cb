/*
 * Reports device events to a listener: a command code with an optional status string, key codes,
 * power and step integers, plus alarm, weather and connection notices.
 */
package app.device

interface DeviceEventListener {
    fun onEvent(cmd: Int, dataProcessStatus: String?)
    /**
     * 返回按键事件
     */
    fun onKeyEvent(keyCode: Int)
    /**
     * 电池状态
     */
    fun onPowerChanged(cmd: Int)

    /**
     * 开始同步上次的步数
     */
    fun onAlarmsUpdated()
    /**
     * 实时步数返回
     */
    fun onStepChanged(cmd: Int)
    /**
     * 连接设备
     */
    fun onConnected()
    /**
     * 断开设备
     */
    fun onWeatherRequested()

}
