/*
 * Holds one shared empty set that cannot be modified.
 */
package S2;

import java.util.Collections;
import java.util.Set;

public final class q_2 {
    // The empty set.
    public static final Set<Object> h = Collections.emptySet();
}
