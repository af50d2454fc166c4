package channel

/** Takes the one reply to a channel call. */
fun interface Reply<T> {
    /**
     * Each call's reply, success or error, goes through here once.
     */
    fun send(value: T)
}
