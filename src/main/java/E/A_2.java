/*
 * Holds only UNKNOWN, the sole value a capture result's d() can give.
 */
package E;

public enum A_2 {
    UNKNOWN
}
