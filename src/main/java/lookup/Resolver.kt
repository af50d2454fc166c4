/*
 * Gives a possibly null value for a numeric id; lambdas can implement it.
 */
package lookup

fun interface Resolver {
    fun resolve(id: Long): Any?
}
