/*
 * Single-method interface, usable as a lambda, passing one nullable value onward.
 */
package functions

fun interface Forwarder {
    fun forward(value: Any?): Any?
}
