/*
 * Checks under Robolectric that WindowInsetsHelper.getCurrentInsets wraps the window manager's
 * current insets and rejects a null context with a message naming it.
 */
package app.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsHelperTest {
    @Test
    public void wrapsTheWindowInsetsAndRefusesANullContext() {
        Context context = RuntimeEnvironment.getApplication();
        // The wrapped field a must equal the insets from the WindowManager's current window
        // metrics.
        assertEquals(context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets(),
                WindowInsetsHelper.INSTANCE.getCurrentInsets(context).a);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> WindowInsetsHelper.INSTANCE.getCurrentInsets(null));
        // Only requires the message to contain "context", not its full wording.
        assertTrue(e.getMessage().contains("context"));
    }
}
