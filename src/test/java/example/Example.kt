/*
 * Runs the library as its host would and prints every answer instead of checking it: a recording
 * on camera 1 is started, snapshotted and stopped through VideoRecordingHandler types 0, 1 and 2,
 * a JPEG frame goes through a type-0 CameraCompatDispatcher, and the current window insets are
 * read.
 */
package example

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Range
import android.view.WindowInsets
import app.window.WindowInsetsHelper
import camera.device.Cameras
import camera.dispatch.CameraCompatDispatcher
import camerax.handlers.CameraHandler
import camerax.handlers.Recorder
import camerax.handlers.RecorderProvider
import camerax.handlers.VideoRecordingHandler
import channel.Reply
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import video.VideoCaptureWrapper
import video.VideoOutput
import y.W_2
import y.h0_2
import java.nio.ByteBuffer

/** Starts the library as its host would and prints what comes back: `mvn -B test -Dtest=Example`. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val recorder = Recorder(Cameras(1L))
        val handler = CameraHandler(RecorderProvider(recorder))
        val reply = Reply<Any?> { println("  reply: $it") }
        println("Recording on camera 1 at 24 to 30 fps: start, snapshot, stop")
        VideoRecordingHandler(handler, 0).handleCall(listOf(1L, VideoOutput("clip.mp4"), Range(24, 30)), reply)
        val capture = recorder.captures[1L] as VideoCaptureWrapper
        VideoRecordingHandler(handler, 1).handleCall(listOf(capture), reply)
        // Stopping with the capture's own recordingId matches, so the stop succeeds; any other id
        // leaves recording on.
        VideoRecordingHandler(handler, 2).handleCall(listOf(capture, capture.recordingId.toLong()), reply)

        // A 640x480 JPEG whose EXIF orientation is 1 (not turned), captured at 90 degrees.
        val jpeg = byteArrayOf(-1, -40, -1, -31, 0, 34, 69, 120, 105, 102, 0, 0, 77, 77, 0, 42, 0, 0, 0, 8,
            0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, -1, -39)
        val image = W_2(640, 480, ImageFormat.JPEG, arrayOf(h0_2(ByteBuffer.wrap(jpeg), 0, 0)), null)
        // With these inputs the dispatcher test expects size 480 by 640, crop Rect(240, 0, 480,
        // 320) and rotation 0, since EXIF 1 disagrees with the 90 degrees requested.
        val packet = CameraCompatDispatcher(0)
            .processImage(D.d(D.u_2(Rect(0, 0, 320, 240), 90, Matrix()), image)) as O.b_2
        println("Captured JPEG packet: size ${packet.d}, crop ${packet.e}, rotation ${packet.f}")

        // Insets are read against Robolectric's application context.
        val insets = WindowInsetsHelper.INSTANCE.getCurrentInsets(RuntimeEnvironment.getApplication())
        println("Current window insets, system bars: ${insets.a.getInsets(WindowInsets.Type.systemBars())}")
    }
}
