/*
 * Adapts one class to many callback interfaces. A CallbackDispatcher holds an integer kind and an
 * untyped target, and each interface method casts the target to the type it needs, branching on
 * kind where several behaviours share one method. Channel calls are answered through the Reply,
 * stream errors go to an event sink, and future completers are handed to the capture, audio, video
 * or availability object that will settle them later. Surface requests pass their resolution to
 * the texture producer and get a surface back, with the result delivered on a shared single-thread
 * executor. The dispatcher keeps no state besides its two constructor values.
 */
package camerax.handlers

import core.ChannelHelper
import core.ImageAvailableListener
import core.ImageSource
import core.CaptureQueue
import core.VideoSession

import common.Futures
import common.Logger
import common.Results
import common.Threads

import processing.Settable
import processing.SurfaceOutput

import tasks.FutureCallback
import tasks.Mapper
import tasks.Releasable
import tasks.ReleaseToken

import futures.ListenableFuture

import channel.Reply
import runnables.StreamRunnable

import functions.Forwarder

import messaging.MessageHandler
import messaging.ValueConsumer

import futureutils.Absent
import futureutils.FailureListener
import futureutils.Poll

import checks.Latch

import availability.Fetcher

import video.SessionListener
import video.TaskRunnable

import audio.AudioReleaser

import lookup.Resolver

import concurrent.Completer
import concurrent.StreamCallback

import resources.Closeable

import arch.Transformer

import camera2.AePreCapture
import camera2.AfResult
import camera2.FocusLock
import camera2.PostCapture
import camera2.RequestListener
import camera2.SubmitTask
import camera2.ZslControl

import results.ErrorSink
import results.Holder
import results.Sink

import camera.SurfaceRequest
import camera.SurfaceRequestListener

import lists.ReplyWrapper

import io.flutter.view.TextureRegistry

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import android.util.Log

/** Delivers every surface request's result, so that no request leaves a thread behind. */
private val surfaceResultExecutor = Executors.newSingleThreadExecutor()

/**
 * Kind and target must agree: if the target is not the type the invoked method casts to, the call
 * fails with ClassCastException at the cast, and methods that do not branch ignore kind entirely.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?
) : MessageHandler,
    ValueConsumer,
    StreamCallback,
    FailureListener,
    Transformer,
    ImageAvailableListener,
    SurfaceRequestListener,
    Releasable,
    Mapper,
    FutureCallback {

        // Here the target is itself a dispatcher, and that dispatcher's own target supplies the
        // binding passed to Attacher together with the request.
        fun attach(
            attachRequest: AttachRequest
        ) {
            Attacher.attach(
                attachRequest, 
                (target as CallbackDispatcher).target as BindingTarget
            )
        }

        override fun accept(value: Any?) {
            // Kind 23 emits the value to a Sink; every other kind forwards it through a Forwarder.
            when (kind) {
                23 -> (target as Sink).emit(value)
                else -> (target as Forwarder).forward(value)
            }
        }
        
        // The value must be a Long id; a null or another type fails the cast before the Resolver
        // is reached.
        override fun transform(value: Any?): Any?
            = (target as Resolver).resolve(value as Long)
        
        override fun onSurfaceRequest(surfaceRequest: SurfaceRequest) {
            val surfaceProducer = target as TextureRegistry.SurfaceProducer
            val callback = SurfaceCallback(surfaceRequest, 1)
            
            // The callback is installed before the size is set or a surface is fetched, so it is
            // already in place for the steps that follow.
            surfaceProducer.setCallback(callback)
    
            val resolution = surfaceRequest.resolution
            val width = resolution.width
            val height = resolution.height
            // The size comes from the request's resolution and is set before getSurface, so the
            // surface handed over matches what the request asked for.
            surfaceProducer.setSize(width, height)
    
            // Provide surface.
            val surface = surfaceProducer.getSurface()
            // All requests share one single-thread executor, which delivers the result to
            // SurfaceListener.
            val onResult = SurfaceListener(5, surface)
            surfaceRequest.provideSurface(surface, surfaceResultExecutor, onResult)
        }
        
        override fun onImageAvailable(image: ImageSource) {
            val zslControl = target as ZslControl

            try {
                val newImage = image.acquireLatestImage()
                // When no frame is ready the acquired image is null, and nothing is processed.
                if (newImage != null) {
                    zslControl.processor.process(newImage)
                }
            } catch (e: IllegalStateException) {
                Logger.warn(
                    "ZslControlImpl",
                    "Failed to acquire latest image IllegalStateException = " + e.message
                )
            }
        }
        
        // Both branches behave alike and differ only in the channel name they report: a list of at
        // least two strings becomes a ChannelError, a list with fewer entries sends nothing, and a
        // non-list sends a connection error.
        override fun onListen(arguments: Any?) {
            when (kind) {
                1 -> {
                    val response = (target as EventHolder).sink
                    if (arguments is List<*>) {
                        if (arguments.size > 1) {
                            val code = arguments[0] as String
                            val message = arguments[1] as String
                            // Details are optional, so a two-entry list such as ["code", "msg"]
                            // gives null details.
                            val details = arguments.getOrNull(2) as String?
                            val error =
                                ChannelError(code, message, details)
                            ChannelHelper.sendError(error, "VideoRecordEventStart", response)
                        }
                    } else {
                        ChannelHelper.sendConnectionError(
                            "channel-error",
                            "Unable to establish connection on channel: " +
                                    "'dev.flutter.pigeon.camera_android_camerax" +
                                    ".VideoRecordEventStart.pigeon_newInstance'.",
                            "",
                            "VideoRecordEventStart",
                            response
                        )
                    }
                }
                else -> {
                    val response = (target as EventHolder).sink
                    if (arguments is List<*>) {
                        if (arguments.size > 1) {
                            val code = arguments[0] as String
                            val message = arguments[1] as String
                            val details = arguments.getOrNull(2) as String?
                            val error =
                                ChannelError(code, message, details)
                            ChannelHelper.sendError(error, "ZoomState", response)
                        }
                    } else {
                        ChannelHelper.sendConnectionError(
                            "channel-error",
                            "Unable to establish connection on channel: " +
                                    "'dev.flutter.pigeon.camera_android_camerax" +
                                    ".ZoomState.pigeon_newInstance'.",
                            "",
                            "ZoomState",
                            response
                        )
                    }
                }
            }
        }
        
        // Replies exactly once: with a null success after the recorder starts for the id in the
        // first message element, or with an error reply built from the thrown cause.
        override fun handleCall(message: Any?, reply: Reply<Any?>) {
            val starter = target as StreamStarter
            val args = message as List<*>
            val cameraId = args[0] as Long
            val result = try {
                val recorder = starter.session.recorder
                val sink = StreamSink(starter)
                recorder.start(cameraId, sink)
                Results.success(null)
            } catch (cause: Throwable) {
                // A ChannelError keeps its own code, message and details; any other Throwable
                // reports its simple class name, its toString, and a description joining its cause
                // with the stack trace.
                if (cause is ChannelError) {
                    ReplyWrapper.wrap(cause.code, cause.message, cause.details)
                } else {
                    ReplyWrapper.wrap(
                        cause.javaClass.simpleName,
                        cause.toString(),
                        ChannelHelper.describe(
                            "Cause: ",
                            cause.cause,
                            ", Stacktrace: ",
                            Log.getStackTraceString(cause)
                        )
                    )
                }
            }
            reply.send(result)
        }
        
        // The token is not consulted; releasing only closes the target.
        override fun release(token: ReleaseToken) {
            target as Closeable
            target.close()
        }
        
        override fun onFailure(exception: Exception) {
            // Kind 24 reports through the Holder's error sink and any other kind reports directly
            // to an ErrorSink; the text is the localized message, or toString when that is null.
            when (kind) {
                24 -> {
                    val sink = (target as Holder).errorSink
                    val message = exception.localizedMessage ?: exception.toString()
                    sink.error(message)
                }
                else -> {
                    val sink = target as ErrorSink
                    val message = exception.localizedMessage ?: exception.toString()
                    sink.error(message)
                }
            }
        }
        
        // Each kind casts the target, hands it the completer or the work that will settle it, and
        // returns a label string; kind 16 is the only one that completes the completer here.
        override fun onFutureComplete(completer: Completer): Any? {
            return when (kind) {
                5 -> {
                    target as Settable
                    target.completer = completer
                    // The label carries the target's hash, not the completer's.
                    val value = target.hashCode()
                    "SettableFuture hashCode: $value"
                }
    
                6 -> {
                    target as SurfaceOutput
                    target.closeFuture = completer
                    "SurfaceOutputImpl close future complete"
                }
    
                10 -> {
                    target as VideoSession
                    // The completer's hash is stored in the target's extras under the
                    // stream-update key and reused in the label, so a hash of 255 gives the key
                    // followed by [0xff].
                    val hashCode = completer.hashCode()
                    val extras = target.core.extras
                    extras.values.put(
                        "androidx.camera.video.VideoCapture.streamUpdate",
                        hashCode
                    )
    
                    // The listener and the runnable below share one flag, so both see the same
                    // cancelled state.
                    val cancelledFlag = AtomicBoolean(false)
                    val listener = SessionListener(
                        cancelledFlag,
                        completer,
                        target
                    )
    
                    completer.addListener(
                        StreamRunnable(
                            cancelledFlag,
                            target,
                            listener,
                            9
                        ),
                        Threads.executor()
                    )
    
                    // The listener is registered only after the completion runnable is attached,
                    // so that runnable is already in place whatever the core later delivers.
                    target.core.register(listener)
                    String.format(
                        "%s[0x%x]",
                        "androidx.camera.video.VideoCapture.streamUpdate",
                        hashCode
                    )
                }
    
                11 -> {
                    target as AudioReleaser
                    // The work is queued on the releaser's own executor; the task, not this
                    // method, settles the completer.
                    target.executor.execute(
                        TaskRunnable(
                            5,
                            target,
                            completer
                        )
                    )
                    "AudioSource-release"
                }
    
                15 -> {
                    target as AePreCapture
                    // The completer joins the controller's pending list and the state flag is
                    // raised; nothing here completes it.
                    target.controller.pending.add(completer)
                    target.state.flag = true
                    "AePreCapture"
                }
    
                16 -> {
                    target as PostCapture
                    // The inner work is cancelled first, then the completer is completed with null
                    // at once, so the resulting future is already done.
                    target.state.inner.cancel()
                    completer.set(null)
                    "invokePostCaptureFuture"
                }
    
                17 -> {
                    target as CaptureQueue
                    // The completer travels inside a SubmitTask to the queue, which is left to
                    // complete it.
                    target.submit(SubmitTask(0, completer))
                    "submitStillCapture"
                }
    
                19 -> {
                    target as AfResult
                    // The completer is only stored here; the AfResult settles it later.
                    target.result = completer
                    "waitFor3AResult"
                }
    
                20 -> {
                    target as Fetcher
    
                    // As with kind 11, the completer is settled by the task queued on the target's
                    // executor.
                    target.executor.execute(
                        TaskRunnable(
                            27,
                            target,
                            completer
                        )
                    )
                    "FetchData for CameraAvailability"
                }
    
                else -> {
                    // Every kind not listed above ends here and needs a RequestListener target.
                    target as RequestListener
                    target.completer = completer
                    "RequestCompleteListener[$target]"
                }
            }
        }

        // The second argument is not kept.
        constructor(kind: Int, ignored: Any?, target: Any?) : this(kind, target)

        override fun apply(result: Any?): ListenableFuture<Any?> {
            // Kind 9 forwards the result and casts whatever comes back to a future; every other
            // kind treats the result as a focus-lock outcome.
            return when (kind) {
                9 -> (target as Forwarder).forward(result) as ListenableFuture<Any?>
                else -> {
                    target as FocusLock
                    
                    // Only an explicit true starts waiting for the AF result; false or null
                    // returns Absent.VALUE at once.
                    if (result as Boolean? == true) {
                        val timeoutNanos = target.timeoutNanos
                        val executor = target.executor
                        val controller = target.controller
                        
                        val latch = Latch(19)
                        // The conversion truncates, so 3_000_000_000 ns gives 3000 ms and
                        // 1_500_000 ns gives 1 ms.
                        val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
    
                        val callback = AfResult(latch)
                        // The callback is registered with the controller before the runnable is
                        // attached to its future with the controller's handler.
                        controller.register(callback)
                        val runnable = TaskRunnable(
                            26,
                            controller,
                            callback
                        )
                        val handler = controller.handler
                        val afResultAnnouncementFuture = callback.future
                        afResultAnnouncementFuture.executor.addListener(
                            runnable,
                            handler
                        )
    
                        // The returned future comes from a Poll over the announcement future,
                        // bounded by the millisecond timeout and run on the target's executor.
                        Futures.fromCallable(
                            Poll(
                                afResultAnnouncementFuture,
                                executor,
                                timeoutMillis,
                                1
                            )
                        )
                    } else {
                        Absent.VALUE
                    }
                }
            }
                
        }
}
