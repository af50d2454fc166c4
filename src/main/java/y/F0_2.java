package y;

// A use case of kind a.
public class F0_2 {
    public final A.g a;

    /**
     * The kind is fixed at construction; subclasses pass their own.
     */
    public F0_2(A.g a) {
        this.a = a;
    }
}
