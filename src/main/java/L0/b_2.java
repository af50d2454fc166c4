package L0;

import java.util.List;
import java.util.Set;

// A session config: k the required features, l the preferred ones in order, m the use cases.
public final class b_2 {
    public final Set<z.a_2> k;
    public final List<z.a_2> l;
    public final List<y.F0_2> m;

    /**
     * l is a list because order matters: an earlier preferred feature can keep a later one out.
     */
    public b_2(Set<z.a_2> k, List<z.a_2> l, List<y.F0_2> m) {
        this.k = k;
        this.l = l;
        this.m = m;
    }
}
