/*
 * Handlers for channel messages answered through a Reply, and for plain values.
 */
package messaging

import channel.Reply

interface MessageHandler {
    fun handleCall(message: Any?, reply: Reply<Any?>)
}

interface ValueConsumer {
    fun accept(value: Any?)
}
