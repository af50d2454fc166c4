package common

import android.os.Handler
import android.os.Looper
import android.util.Log
import concurrent.Completer
import futures.ListenableFuture
import futureutils.Poll
import java.util.concurrent.Executor

object Results {
    /** The success reply of a channel call: [value]. */
    fun success(value: Any?): List<Any?> = listOf(value)
}

object Logger {
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}

object Threads {
    /** Runs each task on the main thread. */
    fun executor(): Executor {
        val handler = Handler(Looper.getMainLooper())
        // A new handler on each call; tasks are queued in order on the main looper and never run
        // inline.
        return Executor { handler.post(it) }
    }
}

object Futures {
    /** Runs the poll on its executor; the future completes with what the poll returns. */
    fun fromCallable(poll: Poll): ListenableFuture<Any?> {
        val completer = Completer()
        poll.executor.execute { completer.set(poll.call()) }
        return completer.future
    }
}
