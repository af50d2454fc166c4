package audio

import java.util.concurrent.Executor

/** Releases the audio source on its executor. */
class AudioReleaser(val executor: Executor) {
    /**
     * Task kind 5 sets this to true and then completes its completer.
     */
    var released = false
}
