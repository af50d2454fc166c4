package S1;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// A component container.
public final class s_2 {
    private final List<Object> a;

    public s_2(List<Object> a) {
        this.a = a;
    }

    // The one component of that class.
    public <T> T b(Class<T> type) {
        // Gives the first match in list order; throws NoSuchElementException when none matches.
        return c(type).iterator().next();
    }

    // All components of that class.
    public <T> Set<T> c(Class<T> type) {
        // The linked set keeps list order, and a repeated component counts once.
        Set<T> all = new LinkedHashSet<>();
        for (Object component : a) {
            if (type.isInstance(component)) {
                all.add(type.cast(component));
            }
        }
        return all;
    }
}
