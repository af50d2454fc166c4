/*
 * Its own single-method interface, not java.io.Closeable; lambdas can implement it.
 */
package resources

fun interface Closeable {
    fun close()
}
