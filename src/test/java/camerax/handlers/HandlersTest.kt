/*
 * Robolectric tests for the host-facing handlers: VideoRecordingHandler and CallbackDispatcher
 * pick their behaviour from the int they are built with and act on the object they wrap, such as a
 * recorder, event holder, surface producer, completer or plain callback. Channel-style calls
 * answer through reply, which appends each answer to replies, so tests check answers by their
 * position in call order. Device access goes through Cameras, which knows a fixed set of ids and
 * throws for any other, and executors given as Runnable::run run work inline so effects can be
 * checked right after each call.
 */
package camerax.handlers

import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.os.Looper
import android.util.Range
import android.util.Size
import audio.AudioReleaser
import availability.Fetcher
import camera.SurfaceRequest
import camera.device.Cameras
import camera2.AePreCapture
import camera2.CaptureController
import camera2.CaptureTask
import camera2.FocusLock
import camera2.PostCapture
import camera2.PostCaptureState
import camera2.PreCaptureState
import camera2.RequestListener
import camera2.SubmitTask
import camera2.ZslControl
import camera2.ZslProcessor
import channel.Reply
import concurrent.Completer
import core.CaptureQueue
import core.ImageSource
import core.SessionCore
import core.VideoSession
import futureutils.Absent
import io.flutter.view.TextureRegistry
import options.Keys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import processing.Settable
import processing.SurfaceOutput
import results.Holder
import tasks.ReleaseToken
import video.VideoCaptureWrapper
import video.VideoOutput
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class HandlersTest {
    /**
     * JUnit makes a new instance per test, so replies starts empty and its indices count only that
     * test's answers.
     */
    private val replies = ArrayList<Any?>()
    private val reply = Reply<Any?> { replies.add(it) }

    @Test
    fun recordingStartsShowsAndStops() {
        // Camera 1 is the only id Cameras knows, so the later start on camera 7 fails.
        val recorder = Recorder(Cameras(1L))
        val handler = CameraHandler(RecorderProvider(recorder))
        val fps = Range(15, 30)
        // Type 0 starts recording from a camera id, an output and an fps range; success answers
        // with a list holding one null.
        VideoRecordingHandler(handler, 0).handleCall(listOf(1L, VideoOutput("clip"), fps), reply)
        val capture = recorder.captures[1L] as VideoCaptureWrapper
        // Type 1 snapshots the capture; the answer's first element is the snapshot: recording id,
        // a true flag, and capture-request options keyed through Keys.key, holding the fps range
        // given to the start.
        VideoRecordingHandler(handler, 1).handleCall(listOf(capture), reply)
        val snapshot = (replies[1] as List<*>)[0] as List<*>
        assertEquals(true, snapshot[1])
        assertEquals(fps, (snapshot[2] as Map<*, *>)[Keys.key(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE)])
        // Type 2 stops only on a matching id: 99 is not the recording's, so recording goes on, and
        // the id from the snapshot then stops it.
        VideoRecordingHandler(handler, 2).handleCall(listOf(capture, 99L), reply)
        assertTrue(capture.recording)
        VideoRecordingHandler(handler, 2).handleCall(listOf(capture, (snapshot[0] as Int).toLong()), reply)
        assertFalse(capture.recording)
        // Cameras.start throws for camera 7, and the handler answers with a three-part error list
        // instead of throwing: simple class name, toString, and a cause-and-stacktrace text.
        VideoRecordingHandler(handler, 0).handleCall(listOf(7L, VideoOutput("clip"), null), reply)
        // replies[0] is the start's answer and replies[3] the matching stop's; replies[2], from
        // the mismatched stop, is not checked.
        assertEquals(listOf(null), replies[0])
        assertEquals(listOf(null), replies[3])
        val error = replies[4] as List<*>
        assertEquals("IllegalArgumentException", error[0])
        assertEquals("java.lang.IllegalArgumentException: No camera 7", error[1])
        assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: "))
    }

    @Test
    fun streamStartRecordsIntoTheStartersSink() {
        val recorder = Recorder(Cameras(2L))
        val starter = StreamStarter(RecorderProvider(recorder))
        // A known camera gets a StreamSink tied to the same starter, stored under its id; camera 3
        // is unknown and answers with the IllegalArgumentException error list.
        CallbackDispatcher(0, starter).handleCall(listOf(2L), reply)
        CallbackDispatcher(0, starter).handleCall(listOf(3L), reply)
        assertEquals(listOf(null), replies[0])
        assertSame(starter, (recorder.captures[2L] as StreamSink).starter)
        assertEquals("IllegalArgumentException", (replies[1] as List<*>)[0])
    }

    @Test
    fun eventChannelErrorsReachTheSink() {
        val holder = EventHolder(reply)
        // A three-part argument arrives unchanged; the two-part one below gains null details.
        CallbackDispatcher(1, holder).onListen(listOf("code", "message", "details"))
        CallbackDispatcher(1, holder).onListen(listOf("code", "message"))
        // A one-element list gives an answer whose message names VideoRecordEventStart.
        CallbackDispatcher(1, holder).onListen(listOf("alone"))
        // Five calls leave four answers, so one call adds none; the last answer is a channel-error
        // whose message names ZoomState.
        CallbackDispatcher(1, holder).onListen(null)
        CallbackDispatcher(0, holder).onListen(null)
        assertEquals(4, replies.size)
        assertEquals(listOf("code", "message", "details"), replies[0])
        assertEquals(listOf("code", "message", null), replies[1])
        assertTrue(((replies[2] as List<*>)[1] as String).contains(".VideoRecordEventStart."))
        assertEquals("channel-error", (replies[3] as List<*>)[0])
        assertTrue(((replies[3] as List<*>)[1] as String).contains(".ZoomState."))
    }

    @Test
    fun surfaceRequestGetsTheProducersSurface() {
        val producer = TextureRegistry.SurfaceProducer()
        val cameras = Cameras()
        val request = SurfaceRequest(Size(640, 480), cameras)
        // Handling the request installs a SurfaceCallback for it on the producer and sizes the
        // producer to the request's 640 by 480.
        CallbackDispatcher(0, producer).onSurfaceRequest(request)
        assertSame(request, (producer.currentCallback as SurfaceCallback).request)
        assertEquals(listOf(640, 480), listOf(producer.width, producer.height))
        val surface = producer.getSurface()
        // The surface stops being valid only some time after the request is handled, so the test
        // polls every 10 ms for up to 5 seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (surface.isValid && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertFalse(surface.isValid)
        // Cameras.useSurface records a surface only while it is valid, so finding it here shows it
        // was handed over before it became invalid.
        assertEquals(listOf(surface), cameras.surfaces)
    }

    @Test
    fun zslKeepsTheLatestFrame() {
        // The processor is built with 1 and the source with 2; the first call finds no frames, f1
        // and f2 then arrive together, and after f3 and f4 only f3 is expected in the processor.
        val zsl = ZslControl(ZslProcessor(1))
        val source = ImageSource(2)
        val listener = CallbackDispatcher(0, zsl)
        listener.onImageAvailable(source)
        source.frames.addAll(listOf("f1", "f2"))
        listener.onImageAvailable(source)
        source.frames.add("f3")
        listener.onImageAvailable(source)
        source.frames.add("f4")
        listener.onImageAvailable(source)
        assertEquals(listOf("f3"), zsl.processor.frames.toList())
    }

    @Test
    fun futureCompletersAreHandedOn() {
        val completer = Completer()
        val settable = Settable()
        // Type 5 stores the completer in the Settable and returns a label built from the
        // Settable's hashCode.
        assertEquals("SettableFuture hashCode: " + settable.hashCode(), CallbackDispatcher(5, settable).onFutureComplete(completer))
        assertSame(completer, settable.completer)
        val output = SurfaceOutput()
        CallbackDispatcher(6, output).onFutureComplete(completer)
        assertSame(completer, output.closeFuture)
        val session = VideoSession(SessionCore())
        // Type 10 adds one listener to the session core, stores the completer's hashCode in the
        // core's extras under the streamUpdate key, and returns that key with the hash in hex.
        val label = CallbackDispatcher(10, session).onFutureComplete(completer)
        assertEquals(String.format("androidx.camera.video.VideoCapture.streamUpdate[0x%x]", completer.hashCode()), label)
        assertEquals(completer.hashCode(), session.core.extras.values["androidx.camera.video.VideoCapture.streamUpdate"])
        assertEquals(1, session.core.listeners.size)
        val controller = CaptureController(Runnable::run)
        val preCapture = AePreCapture(controller, PreCaptureState())
        // Type 15 sets the state's flag and queues the completer on the controller.
        CallbackDispatcher(15, preCapture).onFutureComplete(completer)
        assertTrue(preCapture.state.flag)
        assertEquals(listOf(completer), controller.pending)
        val queue = CaptureQueue()
        // Type 17 wraps the completer in a SubmitTask placed first in the queue.
        CallbackDispatcher(17, queue).onFutureComplete(completer)
        assertSame(completer, (queue.tasks[0] as SubmitTask).completer)
        val listener = RequestListener()
        // On a RequestListener, type 0 keeps the completer and labels it with the listener's
        // toString.
        assertEquals("RequestCompleteListener[$listener]", CallbackDispatcher(0, listener).onFutureComplete(completer))
        assertSame(completer, listener.completer)
        val postCapture = PostCapture(PostCaptureState(CaptureTask()))
        // Type 16 cancels the capture task held inside the post-capture state.
        CallbackDispatcher(16, postCapture).onFutureComplete(completer)
        assertTrue(postCapture.state.inner.cancelled)
        // By now one of the targets above has completed the shared completer, so a second set is
        // refused.
        assertFalse(completer.set("again"))
        // The session's listener is only expected gone after the main looper has run its queued
        // work.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(session.core.listeners.isEmpty())
        val releaser = AudioReleaser(Runnable::run)
        val released = Completer()
        // With an inline executor the releaser releases at once and completes released, so it
        // cannot be set again.
        CallbackDispatcher(11, releaser).onFutureComplete(released)
        assertTrue(releaser.released)
        assertFalse(released.set("again"))
        val fetched = Completer()
        // The fetcher completes with the set of ids Cameras knows, here 1 and 2.
        CallbackDispatcher(20, Fetcher(Runnable::run, Cameras(1L, 2L))).onFutureComplete(fetched)
        assertEquals(setOf(1L, 2L), fetched.await(0))
    }

    @Test
    fun focusLockWaitsForTheAutofocusResult() {
        val controller = CaptureController(Runnable::run)
        val lock = FocusLock(5_000_000_000L, Executors.newSingleThreadExecutor(), controller)
        // apply(true) starts waiting for autofocus; ACTIVE_SCAN does not end the wait,
        // FOCUSED_LOCKED does, and the future resolves to that state.
        val future = CallbackDispatcher(0, lock).apply(true)
        controller.onCaptureResult(CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN)
        controller.onCaptureResult(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
        assertEquals(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED, future.executor.await(5000))
        // Once resolved, the lock's result callback is removed from the controller.
        assertTrue(controller.callbacks.isEmpty())
        // false and null skip the wait and give Absent.VALUE at once; type 9 defers to the
        // Forwarder, which also returns Absent.VALUE here.
        assertSame(Absent.VALUE, CallbackDispatcher(0, lock).apply(false))
        assertSame(Absent.VALUE, CallbackDispatcher(0, lock).apply(null))
        assertSame(Absent.VALUE, CallbackDispatcher(9, functions.Forwarder { Absent.VALUE }).apply(true))
    }

    @Test
    fun handOffsReachTheirTargets() {
        // Types 23 and 0 pass the accepted value straight to the wrapped consumer, so replies
        // holds both in call order.
        CallbackDispatcher(23, results.Sink { replies.add(it) }).accept("emitted")
        CallbackDispatcher(0, functions.Forwarder { replies.add(it) }).accept("forwarded")
        assertEquals(listOf("emitted", "forwarded"), replies)
        assertEquals("camera 7", CallbackDispatcher(0, lookup.Resolver { "camera $it" }).transform(7L))
        val errors = ArrayList<String>()
        val errorSink = results.ErrorSink { errors.add(it) }
        // Through a Holder (type 24) or directly, onFailure sends the message; for an Exception
        // without one, the expected text is java.lang.Exception.
        CallbackDispatcher(24, Holder(errorSink)).onFailure(Exception("lost"))
        CallbackDispatcher(0, errorSink).onFailure(Exception())
        assertEquals(listOf("lost", "java.lang.Exception"), errors)
        var closed = false
        // release with a token is expected to close the wrapped Closeable.
        CallbackDispatcher(0, resources.Closeable { closed = true }).release(ReleaseToken())
        assertTrue(closed)
        val target = BindingTarget()
        val request = AttachRequest()
        // A dispatcher wrapping another forwards attach to it, which records the request on the
        // target.
        CallbackDispatcher(0, CallbackDispatcher(0, target)).attach(request)
        assertEquals(listOf(request), target.attached)
    }
}
