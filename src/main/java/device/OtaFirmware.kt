package device

import java.io.File

/**
 * A firmware file for the ZH bracelet's OTA: the file, its MD5 (worked out from the file when
 * left empty), whether the update is forced, and the size sent with the prepare request.
 */
class OtaFirmware(val filePath: String) {
    /** Hex MD5 of the file; the OTA fills it in when empty. */
    var firmwareMd5: String? = null

    /** Forced update flag of the prepare request. */
    var isForceUpdate: Boolean = false

    /** Size of the file in bytes, as text. */
    var fileSize: String = File(filePath).length().toString()
}
