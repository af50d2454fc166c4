package t0;

import android.view.View;
import android.view.WindowInsets;

/** Window insets wrapped for the app; the view they were read for may be null. */
public final class O_2 {
    public final WindowInsets a;

    private O_2(WindowInsets insets) {
        this.a = insets;
    }

    /**
     * Wraps the insets as given; a null view is accepted.
     */
    public static O_2 c(View view, WindowInsets insets) {
        return new O_2(insets);
    }
}
