/*
 * Maps any value, possibly null, to another value, possibly null.
 */
package arch

interface Transformer {
    fun transform(value: Any?): Any?
}
