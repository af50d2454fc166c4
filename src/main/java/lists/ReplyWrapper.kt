package lists

/**
 * Always three elements, even when the message or details are null.
 */
object ReplyWrapper {
    /** The error reply of a channel call: [code, message, details]. */
    fun wrap(code: String, message: String?, details: Any?): List<Any?> = listOf(code, message, details)
}
