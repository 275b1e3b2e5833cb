/*
 * Walks a device through binding over a BLE client as a chain of asynchronous commands, where each
 * callback starts the next step. The order is bind, then optional authentication, device info,
 * version, unit settings, time, profile, targets and serial number, and finally a report to the
 * listener. Values gathered along the way are kept in the public fields and read in the final
 * report. Calling interrupt sets a flag that each step after bind checks before it sends its
 * command. Only bind and authentication failures stop the chain with onError; later failures are
 * logged and the chain moves on.
 */
package app.device2

import android.content.Context
import app.chart.DeviceUtils
import app.date.DateUtils
import logging.Logger
import app.usersession.UserSession
import com.talbeto.sdk.TGBleClient
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGLanguage
import com.talbeto.sdk.bean.TGBindResult
import com.talbeto.sdk.bean.TGDeviceInfo
import com.talbeto.sdk.bean.TGProfile
import com.talbeto.sdk.bean.TGUnitConfig
import com.talbeto.sdk.bean.TGVersionInfo

class DeviceBindSession(
    private val context: Context,
    private val manager: TGBleClient
) {
    /**
     * Set only when the bind result carries non-empty random data, and handed back in
     * onDeviceReady.
     */
    var randomData: String? = null
    /**
     * Filled by a successful device info query and left unchanged when that query fails.
     */
    var deviceInfo: TGDeviceInfo? = null
    var deviceSn: String? = null
    var versionName: String? = null
    var deviceName: String? = null
    var listener: BindListener? = null
    /**
     * The flag is checked only before each command is sent, so a command already running still
     * completes, and the step its callback starts then reports onCancel.
     */
    var interrupted = false

    /**
     * onReset fires before the first command, so the listener can reset its state before any
     * result arrives.
     */
    fun start() {
        interrupted = false
        listener?.onReset()
        bindDevice()
    }

    fun interrupt() {
        interrupted = true
    }

    /**
     * Bind has no interrupt check, and any non-zero or null result ends the run. For example, a
     * result code of 5 or a null result gives onError(3), and codes 1 and 2 pass through
     * unchanged.
     */
    private fun bindDevice() {
        manager.commandBuilder.bind()
            .execute(object : TGCallback<TGBindResult> {
                override fun onSuccess(result: TGBindResult?) {
                    if (result == null || result.result != 0) {
                        when (result?.result) {
                            1 -> listener?.onError(1, "bind failure")
                            2 -> listener?.onError(2, "bind failure")
                            else -> listener?.onError(3, "bind failure")
                        }
                        return
                    }

                    // Random data sends the flow through authentication first; without it the flow
                    // goes straight to the device info query.
                    if (!result.randomData.isNullOrEmpty()) {
                        randomData = result.randomData
                        // The non-empty check above means randomData cannot be null here.
                        authenticate(result.randomData!!)
                    } else {
                        fetchDeviceInfo()
                    }
                }

                override fun onFailure(e: Throwable?) {
                    listener?.onError(3, "bind failure")
                }
            })
    }

    /**
     * On success the returned value is not inspected and the chain simply continues; on failure
     * the run ends with onError(2).
     */
    private fun authenticate(data: String) {
        if (interrupted) {
            cancelListener()
            return
        }
        manager.commandBuilder.auth(data)
            .execute(object : TGCallback<Int> {
                override fun onSuccess(value: Int?) {
                    fetchDeviceInfo()
                }

                override fun onFailure(e: Throwable?) {
                    listener?.onError(2, "auth failure")
                }
            })
    }

    private fun fetchDeviceInfo() {
        if (interrupted) {
            cancelListener()
            return
        }
        // From this step on, every onFailure logs and calls the same next step as onSuccess, so a
        // device that rejects a command still reaches onDeviceReady.
        manager.commandBuilder.deviceInfo
            .execute(object : TGCallback<TGDeviceInfo> {
                override fun onSuccess(info: TGDeviceInfo?) {
                    deviceInfo = info
                    fetchVersionInfo()
                }

                override fun onFailure(e: Throwable?) {
                    Logger.d(e)
                    fetchVersionInfo()
                }
            })
    }

    private fun fetchDeviceSn() {
        if (interrupted) {
            cancelListener()
            return
        }
        manager.commandBuilder.deviceSn
            .execute(object : TGCallback<String> {
                override fun onSuccess(sn: String?) {
                    deviceSn = sn
                    reportDevice()
                }

                override fun onFailure(e: Throwable?) {
                    Logger.d(e)
                    reportDevice()
                }
            })
    }

    private fun fetchVersionInfo() {
        if (interrupted) {
            cancelListener()
            return
        }
        manager.commandBuilder.versionInfo
            .execute(object : TGCallback<TGVersionInfo> {
                override fun onSuccess(info: TGVersionInfo?) {
                    // Stays null when the callback delivers no info.
                    versionName = info?.detailVersion
                    // Firmware 1.6.0.22 skips the unit configuration step
                    val skipUnitConfig = "1.6.0.22" == info?.detailVersion
                    if (skipUnitConfig) {
                        syncDateTime()
                    } else {
                        syncUnitConfig()
                    }
                }

                // Without version info the unit step is skipped as well, and the chain goes
                // straight to the time sync.
                override fun onFailure(e: Throwable?) {
                    Logger.d(e)
                    syncDateTime()
                }
            })
    }

    private fun syncUnitConfig() {
        if (interrupted) {
            cancelListener()
            return
        }
        // The config is built from the user session and the phone's settings at the moment this
        // step runs.
        val config = TGUnitConfig()
        config.language = TGLanguage.getCurrentLanguage()
        config.distance = UserSession.getUnitType()
        config.weight = UserSession.getUnitTypeValue()
        // temp is 1 when DeviceUtils.getTemperatureUnit() is 0, otherwise 2. timeMode is 1 for 24-hour and 2
        // for 12-hour.
        config.temp = if (DeviceUtils.getTemperatureUnit() == 0) 1 else 2
        config.timeMode = if (DateUtils.is24HourFormat(context)) 1 else 2

        manager.commandBuilder.setUnit(config)
            .execute(object : TGCallback<Void> {
                override fun onSuccess(value: Void?) {
                    syncDateTime()
                }

                override fun onFailure(e: Throwable?) {
                    Logger.d(e)
                    syncDateTime()
                }
            })
    }

    private fun syncDateTime() {
        if (interrupted) {
            cancelListener()
            return
        }
        manager.commandBuilder.syncTime()
            .execute(object : TGCallback<Void> {
                override fun onSuccess(value: Void?) {
                    syncProfile()
                }

                override fun onFailure(e: Throwable?) {
                    Logger.d(e)
                    syncProfile()
                }
            })
    }

    private fun syncProfile() {
        if (interrupted) {
            cancelListener()
            return
        }
        // The profile values are read from UserSession when this step runs, not when start is
        // called.
        val profile = TGProfile()
        profile.height = UserSession.getHeight()
        profile.weight = UserSession.getWeight()
        profile.gender = UserSession.getGenderCode()
        profile.birthday = UserSession.getBirthdayDate()

        manager.commandBuilder.setProfile(profile)
            .execute(object : TGCallback<Void> {
                override fun onSuccess(value: Void?) {
                    syncTarget()
                }

                override fun onFailure(e: Throwable?) {
                    Logger.d(e)
                    syncTarget()
                }
            })
    }

    private fun syncTarget() {
        if (interrupted) {
            cancelListener()
            return
        }
        // If there is no login result or the field is null, the step goal falls back to 8000 and
        // the calorie goal to 2000. The other three target arguments are always 0.
        val steps = UserSession.loginResult?.steps_goal?.toInt() ?: 8000
        val calories = UserSession.loginResult?.calories ?: 2000
        manager.commandBuilder.setTarget(steps, 0, 0, calories, 0)
            .execute(object : TGCallback<Void> {
                override fun onSuccess(value: Void?) {
                    fetchDeviceSn()
                }

                override fun onFailure(e: Throwable?) {
                    Logger.d(e)
                    fetchDeviceSn()
                }
            })
    }

    private fun cancelListener() {
        listener?.onCancel()
    }

    /**
     * This is the last step. Each field is reported as it stands, so a value whose query failed
     * stays null, and deviceName is whatever the caller assigned.
     */
    private fun reportDevice() {
        if (interrupted) {
            cancelListener()
            return
        }
        listener?.onDeviceReady(deviceSn, versionName, deviceName, randomData)
    }

    /**
     * After onReset, each run ends in exactly one of onError, onCancel or onDeviceReady, because
     * every path returns right after calling one of them.
     */
    interface BindListener {
        fun onReset()
        fun onError(code: Int, message: String)
        fun onDeviceReady(
            deviceSn: String?,
            versionName: String?,
            deviceName: String?,
            randomData: String?
        )
        fun onCancel()
    }
}
