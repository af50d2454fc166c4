package A;

import java.util.Set;

// A resolved feature group: a, its features.
public final class c_2 {
    public final Set<?> a;

    /**
     * Keeps the given set itself, not a copy, so the caller's later changes show here.
     */
    public c_2(Set<?> a) {
        this.a = a;
    }
}
