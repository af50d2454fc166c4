package A1;

import E.K_2;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Resolves a feature group on one camera (kind 1, the only kind).
public final class f_2 {
    private final K_2 b;

    public f_2(int kind, K_2 b) {
        this.b = b;
    }

    // From index i on, keeps each preferred feature that the camera supports with the required and kept ones.
    public Object n(L0.b_2 config, List<?> preferred, int i, Set<?> kept) {
        // Required features come first, then the kept ones; the linked set keeps that order and
        // drops duplicates. If the camera rejects even these, no preferred feature is tried.
        Set<Object> group = new LinkedHashSet<>(config.k);
        group.addAll(kept);
        if (!b.a(group)) {
            return new C.b_2();
        }
        for (; i < preferred.size(); i++) {
            // Each try works on a copy, so a rejected feature leaves the group as it was.
            Set<Object> next = new LinkedHashSet<>(group);
            next.add(preferred.get(i));
            if (b.a(next)) {
                group = next;
            }
        }
        return new C.a_2(new A.c_2(group));
    }
}
