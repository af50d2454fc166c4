/*
 * Holds only UNKNOWN, so a capture result's n() has one possible value.
 */
package E;

public enum v_2 {
    UNKNOWN
}
