// Plain stand-in for AndroidX's Preference: h is the preference's Context.
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context h;

    public Preference(Context h) {
        this.h = h;
    }
}
