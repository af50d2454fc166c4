// Plain stand-in for AndroidX's ListPreference: entry is the selected entry, if any.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
    public CharSequence entry;

    public ListPreference(Context h) {
        super(h);
    }
}
