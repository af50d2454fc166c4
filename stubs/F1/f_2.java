// Plain stand-in for Play services' module loader: it knows the modules on this device (none until b adds one)
// and answers a module's version, 0 when absent.
package F1;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    private static final Map<String, Integer> c = new HashMap<>();

    // Adds a module of that version to this device.
    public static void b(String module, int version) {
        c.put(module, version);
    }

    // The local version.
    public static int a(Context context, String module) {
        return c.getOrDefault(module, 0);
    }

    // The remote version: the same here.
    public static int d(Context context, String module, boolean z) {
        return a(context, module);
    }
}
