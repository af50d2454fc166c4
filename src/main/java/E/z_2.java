/*
 * Holds only UNKNOWN, so a capture result's v() has one possible value.
 */
package E;

public enum z_2 {
    UNKNOWN
}
