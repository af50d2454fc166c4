package runnables

import core.VideoSession
import video.SessionListener
import java.util.concurrent.atomic.AtomicBoolean

/** Once the stream update is over, takes the listener off the session unless that was done already. */
class StreamRunnable(
    val done: AtomicBoolean,
    val session: VideoSession,
    val listener: SessionListener,
    val kind: Int
) : Runnable {
    override fun run() {
        // getAndSet makes the removal happen at most once, even if runs repeat or race.
        if (!done.getAndSet(true)) {
            session.core.listeners.remove(listener)
        }
    }
}
