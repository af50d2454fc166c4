/*
 * Sinks for values and error messages; Holder keeps one error sink.
 */
package results

fun interface Sink {
    fun emit(value: Any?)
}

fun interface ErrorSink {
    fun error(message: String)
}

class Holder(val errorSink: ErrorSink)
