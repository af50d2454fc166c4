/*
 * Contracts for future callbacks, mapping a result to a future, and release; ReleaseToken has no
 * members.
 */
package tasks

import concurrent.Completer
import futures.ListenableFuture

interface FutureCallback {
    fun onFutureComplete(completer: Completer): Any?
}

interface Mapper {
    fun apply(result: Any?): ListenableFuture<Any?>
}

interface Releasable {
    fun release(token: ReleaseToken)
}

class ReleaseToken
