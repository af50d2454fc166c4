/*
 * Gets the insets of the context's current window metrics from its WindowManager service and wraps
 * them with O_2.c; INSTANCE is a shared instance of this stateless helper.
 */
package app.window;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import d3.g;

import t0.O_2;

public final class WindowInsetsHelper {
    public static final WindowInsetsHelper INSTANCE = new WindowInsetsHelper();

    public final O_2 getCurrentInsets(Context context) {
        g.e(context, "context");
        WindowInsets windowInsets = context.getSystemService(WindowManager.class).getCurrentWindowMetrics()
                .getWindowInsets();
        g.d(windowInsets, "context.getSystemService\u2026indowMetrics.windowInsets");
        return O_2.c(null, windowInsets);
    }
}
