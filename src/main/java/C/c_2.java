package C;

// Outcome: the use case a is not supported.
public final class c_2 {
    public final y.F0_2 a;

    /**
     * Keeps the rejected use case itself, exactly as passed in.
     */
    public c_2(y.F0_2 a) {
        this.a = a;
    }
}
