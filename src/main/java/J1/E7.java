/*
 * Writes debug messages to the Android log under the caller's tag.
 */
package J1;

import android.util.Log;

public final class E7 {
    // A debug log.
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
