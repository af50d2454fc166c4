package k;

// The injector.
public final class K0_2 {
    private static final K0_2 a = new K0_2();

    // Its instance.
    public static K0_2 h() {
        // Always the same instance, made when the class loads.
        return a;
    }
}
