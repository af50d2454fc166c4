/*
 * Holds only UNKNOWN, so a capture result's A() has one possible value.
 */
package E;

public enum x_2 {
    UNKNOWN
}
