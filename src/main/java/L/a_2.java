package L;

import java.util.List;

// The quirks of this device, a; b(class) the quirk, null when absent. None applies on this host.
public final class a_2 {
    public static final a_2 a = new a_2();
    private final List<Object> c = List.of();

    public <T> T b(Class<T> quirk) {
        for (Object q : c) {
            if (quirk.isInstance(q)) {
                return quirk.cast(q);
            }
        }
        // Null when no quirk matches; with an empty list that happens every time.
        return null;
    }
}
