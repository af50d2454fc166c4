package core

import android.util.Log
import camerax.handlers.ChannelError
import channel.Reply
import lists.ReplyWrapper
import video.SessionListener
import java.util.Collections

object ChannelHelper {
    /** Joins the parts into one string. */
    fun describe(vararg parts: Any?): String = parts.joinToString("")

    /** Sends the error to the sink as an error reply, and logs it under the channel's name. */
    fun sendError(error: ChannelError, channelName: String, sink: Reply<Any?>) {
        // Logged before sending, so the log has the error even if sending throws.
        Log.e(channelName, error.code + ": " + error.message)
        sink.send(ReplyWrapper.wrap(error.code, error.message, error.details))
    }

    fun sendConnectionError(code: String, message: String, details: Any?, channelName: String, sink: Reply<Any?>) {
        sendError(ChannelError(code, message, details), channelName, sink)
    }
}

enum class OptionPriority { ALWAYS_OVERRIDE }

/** Options that can still change: a value set with ALWAYS_OVERRIDE replaces the one before. */
class MutableOptions {
    val values = LinkedHashMap<String, Any?>()

    fun setOption(key: String, priority: OptionPriority, value: Any?) {
        // Setting a key again keeps its first place in the map's order.
        values[key] = value
    }
}

object Options {
    /** An immutable copy of the options. */
    fun build(options: MutableOptions): Map<String, Any?> = Collections.unmodifiableMap(LinkedHashMap(options.values))
}

interface ImageAvailableListener {
    fun onImageAvailable(image: ImageSource)
}

/** Frames as they arrive; at most maxImages of them may be taken out. */
class ImageSource(private val maxImages: Int) {
    val frames = ArrayDeque<Any>()
    private var acquired = 0

    /** Takes the newest frame and drops the older ones; null when none has come. */
    fun acquireLatestImage(): Any? {
        // With no frame, null comes back without counting toward maxImages. The count never goes
        // down, so maxImages caps the takes over the whole life of the source.
        if (frames.isEmpty()) return null
        check(acquired < maxImages) { "maxImages ($maxImages) has already been acquired" }
        acquired++
        return frames.last().also { frames.clear() }
    }
}

class CaptureQueue {
    val tasks = ArrayList<Any>()

    fun submit(task: Any) {
        tasks.add(task)
    }
}

class SessionExtras {
    val values = HashMap<String, Any?>()
}

/** The session's shared state: its extras and the listeners registered with it. */
class SessionCore {
    val extras = SessionExtras()
    val listeners = ArrayList<SessionListener>()

    fun register(listener: SessionListener) {
        listeners.add(listener)
    }
}

class VideoSession(val core: SessionCore)
