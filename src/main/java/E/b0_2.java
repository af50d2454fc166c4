package E;

// Image capture's config options.
public final class b0_2 {
    public static final g i = new g();
}
