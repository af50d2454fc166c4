package futureutils

import concurrent.Completer
import futures.ListenableFuture
import java.util.concurrent.Callable
import java.util.concurrent.Executor

object Absent {
    /** A future already complete with no value. */
    val VALUE: ListenableFuture<Any?> = Completer().apply { set(null) }.future
}

interface FailureListener {
    fun onFailure(exception: Exception)
}

/** Waits on the future for at most timeoutMillis and gives its value, or null when it has not come. */
class Poll(
    val future: ListenableFuture<Any?>,
    val executor: Executor,
    val timeoutMillis: Long,
    val kind: Int
) : Callable<Any?> {
    /**
     * Blocks up to timeoutMillis; a timeout and a null value both give null.
     */
    override fun call(): Any? = future.executor.await(timeoutMillis)
}
