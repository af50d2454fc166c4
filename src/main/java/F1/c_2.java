package F1;

import android.content.Context;

// Module versions: i the local one, l the remote one.
public interface c_2 {
    /**
     * Versions come back as plain ints, so they can be compared directly.
     */
    int i(Context context, String module);

    int l(Context context, String module, boolean z);
}
