package r;

import androidx.preference.Preference;

// Gives a preference's summary.
public interface e_2 {
    /**
     * Given the preference, so one provider can serve many of them.
     */
    CharSequence k(Preference preference);
}
