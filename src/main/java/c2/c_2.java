package c2;

import java.util.Set;

// Holds the set a.
public final class c_2 {
    public final Set<?> a;

    public c_2(Set<?> a) {
        // Keeps the set itself, not a copy.
        this.a = a;
    }
}
