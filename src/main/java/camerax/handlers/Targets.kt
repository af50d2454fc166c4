package camerax.handlers

import android.view.Surface
import camera.SurfaceRequest
import camera.device.Cameras
import channel.Reply
import io.flutter.view.TextureRegistry
import java.util.function.Consumer

/** A channel call's error: its code, message and details go back in the error reply. */
class ChannelError(val code: String, override val message: String?, val details: Any?) : Throwable(message)

/** Starts a camera streaming into a capture and keeps that capture for the camera. */
class Recorder(val cameras: Cameras) {
    val captures = HashMap<Long, Any>()

    fun start(cameraId: Long, capture: Any) {
        // The camera starts first; if that throws, no capture is stored or begun.
        val recordingId = cameras.start(cameraId)
        captures[cameraId] = capture
        // Only a video capture wrapper gets the recording id; other captures are just stored.
        if (capture is video.VideoCaptureWrapper) capture.begin(recordingId)
    }
}

class RecorderProvider(val recorder: Recorder)

class CameraHandler(val provider: RecorderProvider)

class StreamStarter(val session: RecorderProvider)

class StreamSink(val starter: StreamStarter)

class EventHolder(val sink: Reply<Any?>)

class SurfaceCallback(val request: SurfaceRequest, val kind: Int) : TextureRegistry.SurfaceProducer.Callback

/** Takes the outcome of a provided surface and releases the surface. */
class SurfaceListener(val kind: Int, val surface: Surface) : Consumer<Int> {
    var outcome: Int? = null

    override fun accept(outcome: Int) {
        this.outcome = outcome
        // The surface is released whatever the outcome is; the outcome is kept so it can be read
        // later.
        surface.release()
    }
}

class AttachRequest

class BindingTarget {
    val attached = ArrayList<AttachRequest>()
}

object Attacher {
    fun attach(request: AttachRequest, target: BindingTarget) {
        target.attached.add(request)
    }
}
