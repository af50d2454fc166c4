package camera2

import camerax.handlers.CallbackDispatcher
import checks.Latch
import concurrent.Completer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/** Hands each capture result's autofocus state to the callbacks registered with it. */
class CaptureController(val handler: Executor) {
    val pending = ArrayList<Completer>()
    /**
     * The list is copy-on-write, so a callback can be removed, as task kind 26 does, while results
     * are being handed out.
     */
    val callbacks = CopyOnWriteArrayList<AfResult>()

    fun register(callback: AfResult) {
        callbacks.add(callback)
    }

    fun onCaptureResult(afState: Int) {
        callbacks.forEach { it.onCaptureResult(afState) }
    }
}

/** Waits for the autofocus state that its latch accepts; its future completes with that state. */
class AfResult(val latch: Latch) {
    var result: Completer? = null
    val future = Completer().also { CallbackDispatcher(19, this).onFutureComplete(it) }.future

    fun onCaptureResult(afState: Int) {
        if (latch.check(afState)) {
            // A state the latch rejects is ignored. Nothing happens until result is assigned, and
            // after that only the first accepted state counts.
            result?.set(afState)
        }
    }
}

class FocusLock(val timeoutNanos: Long, val executor: Executor, val controller: CaptureController)

class PreCaptureState {
    var flag = false
}

class AePreCapture(val controller: CaptureController, val state: PreCaptureState)

class CaptureTask {
    var cancelled = false

    fun cancel() {
        cancelled = true
    }
}

class PostCaptureState(val inner: CaptureTask)

class PostCapture(val state: PostCaptureState)

class SubmitTask(val kind: Int, val completer: Completer)

class RequestListener {
    var completer: Completer? = null
}

/** Keeps the newest frames, at most capacity of them, for a zero-shutter-lag capture. */
class ZslProcessor(private val capacity: Int) {
    val frames = ArrayDeque<Any>()

    fun process(image: Any) {
        // Drops the oldest before adding, so with a capacity of 3 the fourth frame pushes out the
        // first.
        if (frames.size == capacity) frames.removeFirst()
        frames.addLast(image)
    }
}

class ZslControl(val processor: ZslProcessor)
