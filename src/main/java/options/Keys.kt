package options

import android.hardware.camera2.CaptureRequest

/**
 * Prefix plus the key's name: android.control.aeMode gives
 * camera2.captureRequest.option.android.control.aeMode.
 */
object Keys {
    /** The option key under which a capture-request field is set. */
    fun key(key: CaptureRequest.Key<*>): String = "camera2.captureRequest.option." + key.name
}
