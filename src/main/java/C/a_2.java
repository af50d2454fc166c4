package C;

// Outcome: the resolved group a.
public final class a_2 {
    public final A.c_2 a;

    /**
     * Keeps the resolved group as given, not a copy.
     */
    public a_2(A.c_2 a) {
        this.a = a;
    }
}
