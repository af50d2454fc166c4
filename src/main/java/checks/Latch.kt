package checks

import android.hardware.camera2.CaptureResult

/** Tells whether an autofocus state is final, focused or not. */
class Latch(val kind: Int) {
    /**
     * Only the locked states count; scanning or passive states keep the wait going.
     */
    fun check(afState: Int): Boolean =
        afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
            afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
}
