package E;

// A bundle of tags; b is the empty one.
public final class h1_2 {
    /**
     * The class has no state, so this shared instance is like any other.
     */
    public static final h1_2 b = new h1_2();
}
