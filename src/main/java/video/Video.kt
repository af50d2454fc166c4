package video

import audio.AudioReleaser
import availability.Fetcher
import camera2.CaptureController
import camera2.AfResult
import concurrent.Completer
import core.MutableOptions
import core.OptionPriority
import core.VideoSession
import videoconfig.Source
import java.util.concurrent.atomic.AtomicBoolean

/** The output that a recording goes to. */
data class VideoOutput(val name: String)

/** Starts the options of a video capture with its output. */
class OutputBuilder(output: VideoOutput) {
    /**
     * The output goes in with ALWAYS_OVERRIDE, so a later set of the same key replaces it.
     */
    val options = MutableOptions().apply { setOption("camerax.video.output", OptionPriority.ALWAYS_OVERRIDE, output) }
}

/** A video capture configured by its source, and the state of its recording. */
class VideoCaptureWrapper(val source: Source) {
    var recordingId = 0
    var recording = false

    fun begin(id: Int) {
        recordingId = id
        recording = true
    }

    /** Its state as a channel value: [recording id, recording or not, options]. */
    fun snapshot(): List<Any?> = listOf(recordingId, recording, source.options)

    /**
     * Compares only the id, so it still matches after stop.
     */
    fun matches(id: Int): Boolean = id == recordingId

    fun stop() {
        recording = false
    }
}

class SessionListener(val cancelled: AtomicBoolean, val completer: Completer, val session: VideoSession)

/** Kind 5 releases the audio source, 26 takes the callback off the controller, 27 fetches the cameras' availability. */
class TaskRunnable(val kind: Int, val target: Any, val arg: Any) : Runnable {
    override fun run() {
        when (kind) {
            // Any kind other than 5 and 26 is handled like 27: target must be a Fetcher and arg a
            // Completer, or the cast throws.
            5 -> {
                (target as AudioReleaser).released = true
                (arg as Completer).set(null)
            }
            // Stops later autofocus states reaching that callback; a callback that was already
            // removed is left alone.
            26 -> (target as CaptureController).callbacks.remove(arg as AfResult)
            else -> (arg as Completer).set((target as Fetcher).cameras.ids)
        }
    }
}
