// Plain stand-in for AndroidX's ListPreference.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
    public ListPreference(Context h) {
        super(h);
    }
}
