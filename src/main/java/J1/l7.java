/*
 * Throws a NullPointerException carrying the message when the value is null.
 */
package J1;

import java.util.Objects;

public final class l7 {
    // A not-null check.
    public static void e(Object value, String message) {
        Objects.requireNonNull(value, message);
    }
}
