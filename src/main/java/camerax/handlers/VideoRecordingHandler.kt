/*
 * Answers channel calls for video recording, with kind choosing one of three operations. Kind 0
 * starts recording for a camera, using options built from a VideoOutput. Kind 1 returns a snapshot
 * of a capture, and any other kind stops a recording when its id matches. Once the arguments are
 * read, each branch replies once, with a success result or with an error reply built from whatever
 * was thrown.
 */
package camerax.handlers

import common.Results

import core.ChannelHelper
import core.OptionPriority
import core.Options

import video.OutputBuilder
import video.VideoCaptureWrapper
import video.VideoOutput

import videoconfig.Source

import options.Keys

import lists.ReplyWrapper

import messaging.MessageHandler

import channel.Reply

import android.hardware.camera2.CaptureRequest
import android.util.Log
import android.util.Range

/**
 * The target supplies the recorder; kind is fixed at construction and picks the branch on every
 * call.
 */
class VideoRecordingHandler(val target: CameraHandler, val kind: Int) : MessageHandler {

    override fun handleCall(message: Any?, reply: Reply<Any?>) {
        when (kind) {
            0 -> {
                val args = message as List<*>
                val cameraId = args[0] as Long
                val videoOutput = args[1] as VideoOutput
                // The third argument may be null, and then no frame-rate option is set.
                val fpsRange = args[2] as Range<Int>?
                val result = try {
                    val recorder = target.provider.recorder
                    val options = OutputBuilder(videoOutput).options
                    
                    fpsRange?.let {
                        options.setOption(
                            Keys.key(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE),
                            OptionPriority.ALWAYS_OVERRIDE,
                            it
                        )
                    }
                    
                    // The source is built after the optional frame-rate range has been applied to
                    // the options, so the range is included in it.
                    val source = Source(Options.build(options))
                    recorder.start(cameraId, VideoCaptureWrapper(source))
                    Results.success(null)
                } catch (cause: Throwable) {
                    // As in the other branches, a ChannelError keeps its own fields, while other
                    // causes report their class name, text, cause and stack trace.
                    if (cause is ChannelError) {
                        ReplyWrapper.wrap(cause.code, cause.message, cause.details)
                    } else {
                        ReplyWrapper.wrap(
                            cause.javaClass.simpleName,
                            cause.toString(),
                            ChannelHelper.describe("Cause: ", cause.cause, ", Stacktrace: ", Log.getStackTraceString(cause))
                        )
                    }
                }
                reply.send(result)
            }
            1 -> {
                val args = message as List<*>
                val capture = args[0] as VideoCaptureWrapper
                val result = try {
                    // The snapshot itself is the success payload.
                    Results.success(capture.snapshot())
                } catch (cause: Throwable) {
                    if (cause is ChannelError) {
                        ReplyWrapper.wrap(cause.code, cause.message, cause.details)
                    } else {
                        ReplyWrapper.wrap(
                            cause.javaClass.simpleName,
                            cause.toString(),
                            ChannelHelper.describe("Cause: ", cause.cause, ", Stacktrace: ", Log.getStackTraceString(cause))
                        )
                    }
                }
                reply.send(result)
            }
            else -> {
                val args = message as List<*>
                val recording = args[0] as VideoCaptureWrapper
                val recordingId = args[1] as Long
                val result = try {
                    // The id is narrowed to Int before matching and keeps only its low 32 bits, so
                    // 4294967297 compares as 1; an id that does not match leaves the recording
                    // running and still replies with success.
                    if (recording.matches(recordingId.toInt())) {
                        recording.stop()
                    }
                    Results.success(null)
                } catch (cause: Throwable) {
                    if (cause is ChannelError) {
                        ReplyWrapper.wrap(cause.code, cause.message, cause.details)
                    } else {
                        ReplyWrapper.wrap(
                            cause.javaClass.simpleName,
                            cause.toString(),
                            ChannelHelper.describe("Cause: ", cause.cause, ", Stacktrace: ", Log.getStackTraceString(cause))
                        )
                    }
                }
                reply.send(result)
            }
        }
    }
}
