package concurrent

import futures.ListenableFuture
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Completes the one future that it hands out. */
class Completer {
    private val done = CompletableFuture<Any?>()
    val future = ListenableFuture<Any?>(this)

    /** Completes the future with the value; false when it was already complete. */
    fun set(value: Any?): Boolean = done.complete(value)

    /** Runs the runnable on the executor once the future is complete. */
    fun addListener(runnable: Runnable, executor: Executor) {
        // Runs whether the future completed normally or not; if it is already complete, the
        // runnable is handed to the executor at once.
        done.whenComplete { _, _ -> executor.execute(runnable) }
    }

    /** The value, waiting for it at most timeoutMillis; null when it has not come by then. */
    fun await(timeoutMillis: Long): Any? = try {
        done.get(timeoutMillis, TimeUnit.MILLISECONDS)
    } catch (e: TimeoutException) {
        // A timeout gives null, the same as a null value, so the two cannot be told apart.
        null
    }
}

interface StreamCallback {
    fun onListen(arguments: Any?)
}
