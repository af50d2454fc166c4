package J;

// Image info that carries the capture result a.
public final class c_2 {
    public final E.B_2 a;

    /**
     * Keeps the capture result itself, so the image and its result stay linked.
     */
    public c_2(E.B_2 a) {
        this.a = a;
    }
}
